package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics crash reporting: a reported exception is written to the log.
 */
public class Crashlytics {
    private static final Crashlytics sInstance = new Crashlytics();

    public static Crashlytics getInstance() {
        return sInstance;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
