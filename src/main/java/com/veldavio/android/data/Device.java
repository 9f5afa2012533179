package com.veldavio.android.data;

import android.content.Context;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device this app runs on. Its hardware ID is its Android ID.
 */
@Singleton
public class Device {

    private final Context context;

    @Inject
    public Device(Context context) {
        this.context = context;
    }

    public String getHardwareId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
