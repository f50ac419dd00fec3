/*
 * Logs one app event per share target: each public method hands its own fixed event name to post,
 * which builds an AppEventsLogger on the application context and records that name.
 */
package net.zenrolio.photovideo.ui.events;

import com.facebook.appevents.AppEventsLogger;

import net.zenrolio.photovideo.PhotoVideoApplication;

/**
 * Records which share target was used, one app event per target.
 */
public class ShareToEvents {

    /**
     * Each method differs only in the name it logs, so adding a target means adding one method
     * with a new name.
     */
    public static void postShareToFacebook() {
        post("share_to_facebook");
    }

    public static void postShareToMessenger() {
        post("share_to_messenger");
    }

    public static void postShareToYouTube() {
        post("share_to_youtube");
    }

    public static void postShareToGooglePlus() {
        post("share_to_google_plus");
    }

    public static void postShareToWhatsApp() {
        post("share_to_whats_app");
    }

    public static void postShareToTwitter() {
        post("share_to_twitter");
    }

    public static void postShareToInstagram() {
        post("share_to_instagram");
    }

    public static void postShareToMore() {
        post("share_to_more");
    }

    /**
     * A new logger is made on every call, so the class keeps no state between events.
     */
    private static void post(String eventName) {
        AppEventsLogger.newLogger(PhotoVideoApplication.getAppContext()).logEvent(eventName);
    }
}
