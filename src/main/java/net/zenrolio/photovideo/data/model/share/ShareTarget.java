package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * One app the video can be shared to; by default the video file is sent to that app's package with
 * a send intent.
 */
public class ShareTarget {
    protected Activity activity;
    private int iconRes;
    private int nameRes;
    private String packageName;
    private String videoPath;

    public ShareTarget(Activity activity, int iconRes, int nameRes, String packageName) {
        this.activity = activity;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.packageName = packageName;
    }

    /**
     * True when the target's app is installed.
     */
    public boolean isAvailable() {
        try {
            // Flags 0 are enough because only the lookup's success matters. A missing package
            // throws NameNotFoundException.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the file as a file URI, limited to this target's package. If that package has no
     * activity for the send action, startActivity throws, so check isAvailable before calling.
     */
    public void shareVideo(String videoPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
        shareIntent.setPackage(packageName);
        activity.startActivity(shareIntent);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIconResId() {
        return iconRes;
    }

    public String getName() {
        // The name is looked up on every call, so it follows the activity's current locale.
        return activity.getResources().getString(nameRes);
    }
}
