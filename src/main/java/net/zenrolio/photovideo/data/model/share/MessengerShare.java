/*
 * Shares a video to Messenger through the Messenger SDK rather than through the base class's
 * shareVideo. The path is turned into a file Uri and paired with the generic video MIME type in
 * ShareToMessengerParams. MessengerUtils then sends these on from the activity, and afterwards the
 * share event is posted.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;

import java.io.File;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class MessengerShare extends ShareTarget {
    public MessengerShare(Activity activity) {
        super(activity,
                R.mipmap.share_messenger,
                R.string.share_messenger,
                "com.facebook.orca");
    }

    @Override
    public void shareVideo(String videoPath) {
        Uri contentUri = Uri.fromFile(new File(videoPath));
        String mimeType = "video/*";
        ShareToMessengerParams shareToMessengerParams =
                ShareToMessengerParams.newBuilder(contentUri, mimeType)
                .build();
        // The 1 is the request code Messenger's reply would come back with; nothing here reads it.
        MessengerUtils.shareToMessenger(activity, 1, shareToMessengerParams);
        // Posted right after the hand-off to Messenger, not after Messenger confirms anything.
        ShareToEvents.postShareToMessenger();
    }
}
