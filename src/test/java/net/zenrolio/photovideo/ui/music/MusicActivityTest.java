/*
 * Drives the music picker end to end. MainActivity's music button yields the intent that starts
 * MusicActivity, whose list is polled until its rows load. A row's play button is then toggled
 * against a recorded MediaPlayer, and a row tap ends the activity with the chosen Music as its
 * result. The field list is assigned inside the test and read by playButton, so that helper works
 * only after the assignment.
 */
package net.zenrolio.photovideo.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenrolio.photovideo.Device;
import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking music: the bundled track then the device's music, preview play and stop, and the choice
 * returned to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MusicActivityTest {

    private RecyclerView list;

    private ImageView playButton(int position) {
        return (ImageView) list.getChildAt(position).findViewById(R.id.play_and_pause_view);
    }

    private void tap(ImageView view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so the assertions see the updated
        // player and icon.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPreviewsAndChoosesMusic() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Device.mount();
        Device.playable(Device.bundledTrack(context));
        Device.addMusic(context, "/sdcard/Music/rain.mp3", "Rain", "Clouds");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.music).performClick();

        final List<MediaPlayer> players = new ArrayList<>();
        // The listener has to be in place before MusicActivity is built, so that each MediaPlayer
        // created from then on lands in players for later checks.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.music_list);
        // Rows load off the main thread, so each round sleeps 10 ms of real time and advances the
        // looper 20 ms. It gives up after 200 rounds, and the assert below then reports the count
        // reached.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, list.getChildCount());
        // The bundled track is row 0 and the device's music is row 1.
        assertEquals("A Little Story", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Rain", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Clouds", ((TextView) list.getChildAt(1).findViewById(R.id.author)).getText().toString());

        tap(playButton(0));
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.mipmap.music_pause, shadowOf(playButton(0).getDrawable()).getCreatedFromResId());

        tap(playButton(0));
        // END is the state a shadow MediaPlayer enters after release, so stopping the preview
        // releases the player instead of just pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.mipmap.music_play, shadowOf(playButton(0).getDrawable()).getCreatedFromResId());

        // Tapping the row itself, not its play button, is what chooses the music.
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Music chosen = shadowOf(activity).getResultIntent().getParcelableExtra("UPDATE_SELECTED_MUSIC");
        assertEquals("Rain", chosen.getTitle());
        assertEquals("/sdcard/Music/rain.mp3", chosen.getPath());
    }
}
