/*
 * Twitter share target: it passes its icon, label and package name to ShareTarget, then posts a
 * Twitter event after the inherited shareVideo returns.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class TwitterShare extends ShareTarget {
    public TwitterShare(Activity activity) {
        super(activity,
                R.mipmap.share_twitter,
                R.string.share_twitter,
                "com.twitter.android");
    }

    @Override
    public void shareVideo(String videoPath) {
        super.shareVideo(videoPath);
        ShareToEvents.postShareToTwitter();
    }
}
