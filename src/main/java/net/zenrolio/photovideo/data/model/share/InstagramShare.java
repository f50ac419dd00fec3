/*
 * Instagram share target: it passes its icon, label and package name to ShareTarget, then posts an
 * Instagram event after the inherited shareVideo returns.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class InstagramShare extends ShareTarget {
    public InstagramShare(Activity activity) {
        super(activity,
                R.mipmap.share_instagram,
                R.string.share_instagram,
                "com.instagram.android");
    }

    @Override
    public void shareVideo(String videoPath) {
        super.shareVideo(videoPath);
        ShareToEvents.postShareToInstagram();
    }
}
