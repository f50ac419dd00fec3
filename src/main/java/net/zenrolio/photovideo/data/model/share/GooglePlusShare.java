/*
 * Google+ share target: it passes its icon, label and package name to ShareTarget, reuses the base
 * class's shareVideo and only adds a ShareToEvents post afterwards.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class GooglePlusShare extends ShareTarget {
    public GooglePlusShare(Activity activity) {
        super(activity,
                R.mipmap.share_google_plus,
                R.string.share_google_plus,
                "com.google.android.apps.plus");
    }

    @Override
    public void shareVideo(String videoPath) {
        // The base share runs first, so the event is posted after it returns.
        super.shareVideo(videoPath);
        ShareToEvents.postShareToGooglePlus();
    }
}
