package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class MoreShare extends ShareTarget {
    private String chooserTitle;

    public MoreShare(Activity activity) {
        super(activity,
                R.mipmap.share_more,
                R.string.share_more,
                "MORE");
        chooserTitle = activity.getResources().getString(R.string.share_to);
    }

    @Override
    public void shareVideo(String videoPath) {
        Uri videoFileUri = Uri.fromFile(new File(videoPath));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoFileUri);
        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Wrapping the intent in a chooser makes the system ask every time instead of reusing a
        // default app.
        Intent chooserIntent = Intent.createChooser(shareIntent, chooserTitle);
        activity.startActivity(chooserIntent);

        ShareToEvents.postShareToMore();
    }
}
