/*
 * Tests VideoPreviewActivity as started through its start method. A MediaPlayer plays the given
 * file once the play view's surface texture is supplied, and taps on the view pause and resume it
 * while toggling a pause icon. The title bar's right button opens a ShareDialog, and its rows
 * launch an ACTION_SEND of the file and set the videoShared preference. players is filled by a
 * create listener that open installs, so open must run before any player is read.
 */
package net.zenrolio.photovideo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import net.zenrolio.photovideo.Device;
import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.share.ShareDialog;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The exported video's screen: playback on the texture, tap to pause and resume, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPreviewTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private String video;

    /** Starts the screen as the export does, for a video file MediaPlayer knows. */
    private Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.mount();
        video = new File(app.getExternalCacheDir(), "clip.mp4").getPath();
        // The file is created empty; its path is what the player's data source is later checked
        // against.
        new FileOutputStream(video).close();
        Device.playable(video);
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        // A bare caller Activity, only created, means the next started intent is exactly the one
        // VideoPreviewActivity.start builds.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        VideoPreviewActivity.start(caller, video);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    private static void tapShare(Activity activity) {
        activity.findViewById(R.id.title_bar).findViewById(R.id.rightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plays_on_the_texture_pauses_and_resumes_on_tap_and_opens_sharing() throws Exception {
        Activity activity = open();
        TextureView playView = (TextureView) activity.findViewById(R.id.play_view);
        // The test hands the play view a 720×720 SurfaceTexture by calling its listener directly,
        // then idles the looper so the player set up in response has started.
        playView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 720);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(0);
        // The first player created must have the video path as its data source.
        assertEquals(DataSource.toDataSource(video), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        View pauseIcon = activity.findViewById(R.id.play_and_pause_view);
        // Each click flips the state: paused shows the icon as VISIBLE, and playing hides it as
        // GONE.
        playView.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, pauseIcon.getVisibility());
        playView.performClick();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, pauseIcon.getVisibility());

        tapShare(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void share_lists_installed_apps_and_more_and_sends_the_video_to_the_tapped_one() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The installed package supplies the share list's first row, and the more entry follows as
        // row 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Activity activity = open();
        tapShare(activity);

        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // A RecyclerView adds row views only during layout, so the dialog's list is measured and
        // laid out by hand at 1080×1000 px before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals(activity.getString(R.string.share_whats_app),
                ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.share_more),
                ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // The preference reads false on the fresh app and turns true once a share row is tapped.
        assertFalse(new PhotoVideoPreferences(activity).getVideoShared().get());
        list.getChildAt(0).performClick();
        // The tap starts an ACTION_SEND aimed at the installed package, with the video's file Uri
        // as EXTRA_STREAM.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File(video)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new PhotoVideoPreferences(activity).getVideoShared().get());
    }
}
