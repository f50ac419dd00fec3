/*
 * Shares a video file through the Facebook SDK's share dialog instead of calling the base class's
 * shareVideo, then reports the share through ShareToEvents. The file path becomes a file Uri,
 * which is wrapped in a ShareVideo and then a ShareVideoContent before ShareDialog.show opens the
 * dialog on the activity.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class FacebookShare extends ShareTarget {
    public FacebookShare(Activity activity) {
        super(activity,
                R.mipmap.share_facebook,
                R.string.share_facebook,
                "com.facebook.katana");
    }

    @Override
    public void shareVideo(String videoPath) {
        Uri videoFileUri = Uri.fromFile(new File(videoPath));
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(videoFileUri)
                .build();
        ShareVideoContent videoContent = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();
        // The event is posted as soon as the dialog is shown, whatever the user then does in it.
        ShareDialog.show(activity, videoContent);
        ShareToEvents.postShareToFacebook();
    }
}
