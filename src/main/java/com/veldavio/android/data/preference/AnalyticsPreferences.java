/*
 * Keeps analytics counters and a timestamp in a private SharedPreferences file. The counters are
 * loaded feed news and seen cards. The increment methods add to the stored totals, and the set
 * methods overwrite them. readySendUniqueEvent throttles an event to once per day by checking the
 * stored time and then updating it.
 */
package com.veldavio.android.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsPreferences {

    public static final String FEED_LOADED_NEWS = "FeedLoadedNews";
    public static final String CARD_SEEN = "cardSeen";
    public static final String LAST_SEND_UNIQUE_EVENT_DATE = "last_send_unique_event_date";

    private final Context context;
    private final SharedPreferences preferences;

    @Inject
    public AnalyticsPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app. Every method reads and writes through this one
        // instance.
        this.preferences = context.getSharedPreferences("ANALYTICS_BRIEFLY_PREF", Context.MODE_PRIVATE);
    }

    public int getCardNewsSeen() {
        return preferences.getInt(CARD_SEEN, 0);
    }

    public int getLoadedNews() {
        return preferences.getInt(FEED_LOADED_NEWS, 0);
    }

    /**
     * Read-add-write: if the stored value is 5 and currentSeen is 3, the new value is 8. apply()
     * saves to disk asynchronously.
     */
    public void incrementCardNewsSeen(int currentSeen) {
        int cardSeen = getCardNewsSeen() + currentSeen;
        preferences.edit().putInt(CARD_SEEN, cardSeen).apply();
    }

    public void incrementLoadedNews(int currentLoadedNews) {
        int loadedNews = getLoadedNews() + currentLoadedNews;
        preferences.edit().putInt(FEED_LOADED_NEWS, loadedNews).apply();
    }

    /**
     * When the stored date is missing it reads as 0, so the first call returns true. A true result
     * saves the current time, so the next true comes only after more than 24 hours. For example,
     * after a true at 10:00, a call at 09:00 the next day returns false.
     */
    public boolean readySendUniqueEvent() {
        long lastDate = preferences.getLong(LAST_SEND_UNIQUE_EVENT_DATE, 0);
        long currentDate = System.currentTimeMillis();

        boolean ready = currentDate - lastDate > TimeUnit.DAYS.toMillis(1);
        if(ready) {
            preferences.edit().putLong(LAST_SEND_UNIQUE_EVENT_DATE, System.currentTimeMillis()).apply();
        }
        return ready;
    }

    public void setCardNewsSeen(int cardNewsSeen) {
        preferences.edit().putInt(CARD_SEEN, cardNewsSeen).apply();
    }

    public void setFeedLoadedNews(int feedLoadedNews) {
        preferences.edit().putInt(FEED_LOADED_NEWS, feedLoadedNews).apply();
    }
}
