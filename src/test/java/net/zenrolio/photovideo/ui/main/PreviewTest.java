/*
 * Checks the main screen's live preview after two picked photos. The bundled track plays through a
 * MediaPlayer, and the frame alternates between the photos on a clock that the main looper drives.
 * A tap pauses both picture and music, and the paused time is left out. The picked list survives
 * parcelling, and newly chosen music replaces the old player. Choosing the fan transition restyles
 * its list row and restarts the preview. launchWithPhotos is also the setup that ExportTest uses.
 */
package net.zenrolio.photovideo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenrolio.photovideo.Device;
import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.photo.PickPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's preview of picked photos: frames, music, pause and the transition choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreviewTest {

    /**
     * Red is the first photo and blue the second. Every pixel check compares against these two
     * colours.
     */
    static final int FIRST = Color.RED;
    static final int SECOND = Color.BLUE;

    /** Launches the app from the manifest and picks two photos, red then blue, as the picker returns
     * them; collects the MediaPlayers the app creates. */
    static Activity launchWithPhotos(List<MediaPlayer> players) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Device.mount();
        // ShadowMediaPlayer needs media info for a data source before a player can use it.
        // Device.playable is called for the bundled track before the activity creates its player.
        Device.playable(Device.bundledTrack(context));
        final List<MediaPlayer> created = players;
        // The create listener is set through a static ShadowMediaPlayer method, so every player
        // created after this point is appended to the caller's list in creation order.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                created.add(player);
            }
        });
        ArrayList<Photo> photos = new ArrayList<>();
        // The list is built red then blue, the order in which the preview is expected to show
        // them. The values 2000 and 1000 are passed to Device.addPhoto.
        photos.add(photo(Device.addPhoto(context, "Camera", FIRST, 2000)));
        photos.add(photo(Device.addPhoto(context, "Camera", SECOND, 1000)));
        // Host's part: Robolectric's native graphics abort when a background thread is the first to
        // read an image file, so the test thread reads one before the app's preloader does.
        new ExifInterface(photos.get(0).getPath());
        BitmapFactory.decodeFile(photos.get(0).getPath());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity is launched through the manifest's launcher intent, as StartApp does.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        activity.findViewById(R.id.add_photo).performClick();
        // getNextStartedActivityForResult returns the intent together with its request code, and
        // receiveResult uses that pairing to deliver the reply to the activity.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // The extra key must be "PICKED_PHOTO_LIST". Photo is Parcelable, so the list travels as a
        // parcelable array list.
        Intent data = new Intent().putParcelableArrayListExtra("PICKED_PHOTO_LIST", photos);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        // Idling runs the work posted in response to the result, so the first frame is set before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Photo photo(String path) {
        Photo photo = new Photo();
        // The id is the file name, so the two photos get different ids. PhotoTest shows that Photo
        // equality goes by id.
        photo.setId(new File(path).getName());
        photo.setPath(path);
        return photo;
    }

    static void idleFor(long ms) {
        // Moves the looper's clock forward by ms and runs every message that falls due, so the
        // animation advances in simulated time without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The frame's pixel at x,y on the preview's 320x320 frame. */
    static int pixel(Activity activity, int x, int y) {
        // Reads the bitmap currently set on the recorder view, so it sees the last frame the
        // animation drew.
        ImageView view = (ImageView) activity.findViewById(R.id.recorder_view);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    private static void layout(View list) {
        // RecyclerView creates children only during layout. An exact 2000x300 pass leaves room for
        // the row the test indexes.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
    }

    static void assertColor(int expected, int actual) {
        // Each channel must be within 39 of the expected value, and alpha is ignored. For
        // 0xffff0000, red may be 216 to 255 while green and blue stay under 40.
        assertTrue(String.format("expected %08x, got %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void picked_photos_play_with_music_and_a_tap_pauses_and_resumes() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        Activity activity = launchWithPhotos(players);
        View overlay = activity.findViewById(R.id.preview_play);
        // The first player created after the listener was set is the one for the bundled track, as
        // the next assertion confirms.
        MediaPlayer music = players.get(0);
        // toDataSource builds the same key that ShadowMediaPlayer stores, so equal paths compare
        // equal.
        assertEquals(DataSource.toDataSource(Device.bundledTrack(activity)), shadowOf(music).getDataSource());

        assertColor(FIRST, pixel(activity, 160, 160));
        assertTrue(music.isPlaying());
        assertEquals(View.GONE, overlay.getVisibility());
        // 100 ms start delay, then the first transition's still half shows the second photo.
        idleFor(1600);
        // 1600 ms is 100 ms of delay plus 1500 ms, which the transition test expects to be fully
        // on the next photo.
        assertColor(SECOND, pixel(activity, 160, 160));

        View preview = activity.findViewById(R.id.recorder_view);
        preview.performClick();
        // A tap on the preview shows the play overlay and pauses the music.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(music.isPlaying());
        idleFor(1600);
        // 1600 ms passes while paused, and the frame stays blue.
        assertColor(SECOND, pixel(activity, 160, 160));

        preview.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(music.isPlaying());
        // Paused time is not counted: the second transition ends on the first photo again.
        idleFor(1600);
        // Red here means only the 3200 ms of running time moved the preview on.
        assertColor(FIRST, pixel(activity, 160, 160));

        // The picked list goes back to the picker and survives the intent's trip through a Parcel.
        activity.findViewById(R.id.add_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writing the intent to a Parcel and reading it back copies it the way it would travel
        // between processes.
        Parcel parcel = Parcel.obtain();
        pick.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without this class loader, reading Photo from the unparcelled extras could fail to find
        // the class.
        read.setExtrasClassLoader(Photo.class.getClassLoader());
        // sent comes from the original intent and photos from the copy. Their ids and paths must
        // match in the same order.
        ArrayList<Photo> sent = pick.getParcelableArrayListExtra("PICKED_PHOTO_LIST");
        ArrayList<Photo> photos = read.getParcelableArrayListExtra("PICKED_PHOTO_LIST");
        assertEquals(2, photos.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(sent.get(i).getId(), photos.get(i).getId());
            assertEquals(sent.get(i).getPath(), photos.get(i).getPath());
        }

        // Music chosen while the preview plays takes the old track's place.
        activity.findViewById(R.id.music).performClick();
        Intent pickMusic = shadowOf(activity).getNextStartedActivityForResult().intent;
        Music rain = new Music();
        rain.setTitle("Rain");
        rain.setPath(new File(activity.getExternalCacheDir(), "rain.mp3").getPath());
        // Creates an empty file so the path exists on disk, then marks the path playable for
        // ShadowMediaPlayer.
        new FileOutputStream(rain.getPath()).close();
        Device.playable(rain.getPath());
        shadowOf(activity).receiveResult(pickMusic, Activity.RESULT_OK, new Intent().putExtra("UPDATE_SELECTED_MUSIC", rain));
        shadowOf(Looper.getMainLooper()).idle();
        // The old player has been released, so it is in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        // The newest player in the list is the one built for Rain, and it is already playing.
        MediaPlayer next = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(rain.getPath()), shadowOf(next).getDataSource());
        assertTrue(next.isPlaying());
    }

    @Test
    public void choosing_fan_highlights_it_and_replays_the_preview_with_fan_transitions() throws Exception {
        Activity activity = launchWithPhotos(new ArrayList<MediaPlayer>());
        // As in the first test, blue is showing at 1600 ms before the choice is made.
        idleFor(1600);
        assertColor(SECOND, pixel(activity, 160, 160));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.transition_list);
        // The list is laid out before the click so that child 3 exists, and again after, because
        // the selection rebinds the rows.
        layout(list);
        // Row index 3 is the fan entry, as the name check below confirms.
        list.getChildAt(3).findViewById(R.id.transition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        View fan = list.getChildAt(3);
        assertEquals(activity.getString(R.string.transition_fan), ((TextView) fan.findViewById(R.id.name)).getText().toString());
        // The selected row shows primary_color text and the fan_selected icon. Row 0, shuffle, is
        // checked to show white text.
        assertEquals(activity.getResources().getColor(R.color.primary_color),
                ((TextView) fan.findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(R.mipmap.transition_fan_selected,
                shadowOf(((ImageView) fan.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        TextView shuffle = (TextView) list.getChildAt(0).findViewById(R.id.name);
        assertEquals(activity.getResources().getColor(R.color.white_color), shuffle.getCurrentTextColor());

        // The preview starts again from the first photo ...
        assertColor(FIRST, pixel(activity, 160, 160));
        // ... and halfway through the sweep the fan has uncovered the second photo on the left only
        // (the 64 px photos sit in the middle of the 320 px frame).
        idleFor(600);
        // The 64 px photos span 128 to 191 inside the 320 px frame. x 176 is right of the centre,
        // and x 144 and 140 are left of it, all inside the photo, as is y 188.
        assertColor(FIRST, pixel(activity, 176, 160));
        assertColor(SECOND, pixel(activity, 144, 160));
        assertColor(SECOND, pixel(activity, 140, 188));
    }
}
