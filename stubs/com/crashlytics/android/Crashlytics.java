// Stand-in for the Crashlytics kit (com.crashlytics.android), which no registry serves.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

/**
 * The error-reporting kit the application hands to Fabric.with in onCreate.
 */
public class Crashlytics {
    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * The kit started with Fabric.with; null until the application has started it.
     */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }
}
