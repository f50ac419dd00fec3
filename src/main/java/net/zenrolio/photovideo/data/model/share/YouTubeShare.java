/*
 * YouTube share target: it passes its icon, label and package name to ShareTarget, then posts a
 * YouTube event after the inherited shareVideo returns.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class YouTubeShare extends ShareTarget {
    public YouTubeShare(Activity activity) {
        super(activity,
                R.mipmap.share_youtube,
                R.string.share_youtube,
                "com.google.android.youtube");
    }

    @Override
    public void shareVideo(String videoPath) {
        super.shareVideo(videoPath);
        ShareToEvents.postShareToYouTube();
    }
}
