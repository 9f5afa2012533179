/*
 * Checks that the analytics counters in AnalyticsPreferences add up, can be overwritten and
 * survive a new instance on the same context, and that the unique-event gate opens at most once a
 * day. recordSentAgo rewrites the stored last-send time by reflection, so the test can fake
 * elapsed time without waiting.
 */
package com.veldavio.android.data.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countersAddReplaceAndPersist() {
        AnalyticsPreferences analytics = new AnalyticsPreferences(context);
        analytics.incrementCardNewsSeen(3);
        analytics.incrementCardNewsSeen(4);
        analytics.incrementLoadedNews(10);
        analytics.incrementLoadedNews(5);
        // Increments add up: 3 + 4 gives 7 and 10 + 5 gives 15.
        assertEquals(7, analytics.getCardNewsSeen());
        assertEquals(15, analytics.getLoadedNews());

        // Setters replace the count, so the values read back are 2 and 1, not 9 and 16.
        analytics.setCardNewsSeen(2);
        analytics.setFeedLoadedNews(1);
        // A second instance reads the same values, showing they are stored in preferences and not
        // only held in memory.
        AnalyticsPreferences reopened = new AnalyticsPreferences(context);
        assertEquals(2, reopened.getCardNewsSeen());
        assertEquals(1, reopened.getLoadedNews());
    }

    @Test
    public void uniqueEventIsReadyAtMostOnceADay() throws Exception {
        AnalyticsPreferences analytics = new AnalyticsPreferences(context);
        // With no send recorded the first call returns true and records one, so an immediate
        // second call returns false.
        assertTrue(analytics.readySendUniqueEvent());
        assertFalse(analytics.readySendUniqueEvent());

        // A send 23 hours ago is still inside the day and keeps the gate shut, while 25 hours ago
        // opens it once more.
        recordSentAgo(analytics, TimeUnit.HOURS.toMillis(23));
        assertFalse(analytics.readySendUniqueEvent());

        recordSentAgo(analytics, TimeUnit.HOURS.toMillis(25));
        assertTrue(analytics.readySendUniqueEvent());
        assertFalse(analytics.readySendUniqueEvent());
    }

    /**
     * Stores now minus millis under the key that readySendUniqueEvent reads.
     */
    private static void recordSentAgo(AnalyticsPreferences analytics, long millis) throws Exception {
        // The name must match the private field in AnalyticsPreferences; if that field is renamed
        // this lookup throws NoSuchFieldException.
        Field field = AnalyticsPreferences.class.getDeclaredField("preferences");
        field.setAccessible(true);
        ((SharedPreferences) field.get(analytics)).edit()
                .putLong(AnalyticsPreferences.LAST_SEND_UNIQUE_EVENT_DATE, System.currentTimeMillis() - millis)
                .apply();
    }
}
