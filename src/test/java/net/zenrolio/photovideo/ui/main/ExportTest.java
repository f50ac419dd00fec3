/*
 * Runs a full export from the main screen that PreviewTest.launchWithPhotos sets up. It expects a
 * RecordDialog left hidden at 100% and VideoPreviewActivity started with the file's path. The MP4
 * in the app's DCIM folder is decoded with JavaCV to check the codec, width, audio and frame
 * count. A second case picks a music file that does not exist and expects a failure toast with no
 * activity started. Both go through export, which polls the main looper with short sleeps so
 * results posted from other threads can arrive.
 */
package net.zenrolio.photovideo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.main.widget.RecordDialog;
import net.zenrolio.photovideo.ui.video.VideoPreviewActivity;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Export from the title bar: an MP4 in DCIM opened in the video preview, or a failure toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExportTest {

    /** Taps export and idles the main looper until the recorder reports back (bounded). */
    private static Intent export(Activity activity) throws InterruptedException {
        // Drains intents started earlier, so the next non-null one comes from the export.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the pickers started earlier
        }
        activity.findViewById(R.id.title_bar).findViewById(R.id.rightImage).performClick();
        // Gives up after 60 s. Each pass idles the main looper, then checks for a started activity
        // or any toast, and sleeps 50 ms before the next pass.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A toast with no started activity returns null, which is how the failure case is
            // recognised.
            if (started != null || ShadowToast.getLatestToast() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("export did not finish");
    }

    @Test
    public void export_writes_an_h264_mp4_with_sound_into_dcim_and_opens_it() throws Exception {
        Activity activity = PreviewTest.launchWithPhotos(new ArrayList<MediaPlayer>());
        Intent preview = export(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RecordDialog);
        // The dialog is already dismissed but still holds its final progress values.
        assertFalse(dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress_value)).getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());

        assertNotNull(preview);
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The video's path arrives in the string extra keyed "/PHOTO_VIDEO/".
        File video = new File(preview.getStringExtra("/PHOTO_VIDEO/"));
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_dcim_folder));
        assertEquals(dcim, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));

        FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(video);
        grabber.start();
        try {
            assertEquals(avcodec.AV_CODEC_ID_H264, grabber.getVideoCodec());
            // The width matches the preview's 320x320 frame.
            assertEquals(320, grabber.getImageWidth());
            assertTrue(grabber.hasAudio());
            assertTrue(grabber.getAudioChannels() > 0);
            // 2 photos, 2000 ms each, at 50 fps.
            int frames = 0;
            while (grabber.grabImage() != null) {
                frames++;
            }
            // The int arguments widen to the double overload with a delta of 5, so any count from
            // 195 to 205 passes.
            assertEquals(200, frames, 5);
        } finally {
            grabber.stop();
            grabber.release();
        }
    }

    @Test
    public void export_with_music_that_cannot_be_read_toasts_a_failure() throws Exception {
        Activity activity = PreviewTest.launchWithPhotos(new ArrayList<MediaPlayer>());
        activity.findViewById(R.id.music).performClick();
        // The music click starts a picker for a result. The reply then delivers a Music whose path
        // under the external cache directory was never created.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Music gone = new Music();
        gone.setTitle("Removed");
        gone.setPath(activity.getExternalCacheDir() + "/music/Removed.mp3");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("UPDATE_SELECTED_MUSIC", gone));

        // export returns null here because it stopped on a toast, not on a started activity.
        assertEquals(null, export(activity));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.main_video_record_failure), toast.getText().toString());
        // The record dialog is hidden on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
