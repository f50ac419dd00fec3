// Stand-in for the Crashlytics core kit (com.crashlytics.android.core), which no registry serves.
package com.crashlytics.android.core;

import android.util.Log;

/**
 * Reports handled errors; this stand-in writes each one to the Android log.
 */
public class CrashlyticsCore {
    private static final String TAG = "CrashlyticsCore";

    public void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }
}
