package net.zenrolio.photovideo.ui.events;

import com.facebook.appevents.AppEventsLogger;

import net.zenrolio.photovideo.PhotoVideoApplication;

/**
 * Records that a share target was picked in the share dialog.
 */
public class ShareEvent {

    public static void postShare() {
        // A new logger is made on each call, and the event names no target.
        AppEventsLogger.newLogger(PhotoVideoApplication.getAppContext()).logEvent("share");
    }
}
