/*
 * Exercises PickPhotoActivity against three photos added before each test: two in Camera (3000 and
 * 2000) and one in Trips (1000). Each test opens the picker with the intent MainActivity starts,
 * walks from the album list to a photo grid, and picks and unpicks photos. It then hands the
 * picker's result intent back to MainActivity through receiveResult and checks the main screen.
 * setUp builds main and openPicker sets picker; every helper reads picker, so openPicker must run
 * first.
 */
package net.zenrolio.photovideo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenrolio.photovideo.Device;
import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.main.MainActivity;
import net.zenrolio.photovideo.ui.photo.widget.BigPhotoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Picking photos: albums, an album's grid, the picked strip, the limit and the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PickPhotoActivityTest {

    private MainActivity main;
    private PickPhotoActivity picker;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Device.mount();
        // Within Camera the photo named 2000 sits at grid row 1, as shown by the returned path
        // ending in Camera/2000.jpg after row 1 is picked.
        Device.addPhoto(context, "Camera", Color.RED, 3000);
        Device.addPhoto(context, "Camera", Color.BLUE, 2000);
        Device.addPhoto(context, "Trips", Color.YELLOW, 1000);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openPicker(Intent intent) {
        picker = Robolectric.buildActivity(PickPhotoActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the list shows the given number of rows (AsyncTask loads). */
    private RecyclerView list(int id, int rows) throws InterruptedException {
        RecyclerView list = (RecyclerView) picker.findViewById(id);
        // The view is looked up again each round because switching fragments replaces the list,
        // and it can be null before that fragment attaches. Rounds stop at the expected row count
        // or after 200, and the assert below reports any shortfall.
        for (int i = 0; i < 200 && (list == null || list.getChildCount() != rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list = (RecyclerView) picker.findViewById(id);
        }
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private void tap(View view) {
        view.performClick();
        // Flushes work posted by the click, so marks, counts and dialogs are current before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) picker.findViewById(id)).getText().toString();
    }

    private boolean marked(RecyclerView grid, int position) {
        // A cell counts as picked only when its selected overlay is VISIBLE; both INVISIBLE and
        // GONE read as unpicked.
        return grid.getChildAt(position).findViewById(R.id.selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickFromAlbumAndReturnToMain() throws Exception {
        main.findViewById(R.id.add_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        openPicker(pick);

        // The newest album comes first.
        RecyclerView albums = list(R.id.album_list, 2);
        // The label is matched exactly: the name, then the count in spaced parentheses, then a
        // trailing space.
        assertEquals("Camera ( 2 ) ", ((TextView) albums.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Trips ( 1 ) ", ((TextView) albums.getChildAt(1).findViewById(R.id.name)).getText().toString());
        tap(albums.getChildAt(0));

        RecyclerView grid = list(R.id.photo_list, 2);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        // Tapping the image toggles the pick, so the count text goes from 0 to 1 and back to 0 as
        // the mark appears and clears.
        tap(grid.getChildAt(0).findViewById(R.id.image));
        assertTrue(marked(grid, 0));
        assertEquals("1", text(R.id.count_left));
        tap(grid.getChildAt(0).findViewById(R.id.image));
        assertFalse(marked(grid, 0));
        assertEquals("0", text(R.id.count_left));

        tap(grid.getChildAt(0).findViewById(R.id.image));
        tap(grid.getChildAt(1).findViewById(R.id.image));
        // Two picks give the picked strip two rows in the order picked, so strip row 0 is grid
        // photo 0.
        RecyclerView picked = list(R.id.picked_photo_list, 2);
        assertEquals("2", text(R.id.count_left));

        // The review button on a cell opens a BigPhotoDialog that is showing.
        tap(grid.getChildAt(1).findViewById(R.id.review));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigPhotoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Deleting strip row 0 also clears grid 0's mark and leaves grid 1 marked, so the strip
        // and the grid stay in step.
        tap(picked.getChildAt(0).findViewById(R.id.delete));
        list(R.id.picked_photo_list, 1);
        assertEquals("1", text(R.id.count_left));
        assertFalse(marked(grid, 0));
        assertTrue(marked(grid, 1));

        // Trash empties the strip in one step and unmarks grid 1 as well.
        tap(picker.findViewById(R.id.trash));
        list(R.id.picked_photo_list, 0);
        assertEquals("0", text(R.id.count_left));
        assertFalse(marked(grid, 1));

        tap(grid.getChildAt(1).findViewById(R.id.image));
        // leftImage leads back from the grid to the album list. The pick made just before
        // survives, since the result below holds exactly that photo.
        tap(picker.findViewById(R.id.leftImage));
        list(R.id.album_list, 2);
        assertNotNull(picker.getSupportFragmentManager().findFragmentByTag("PHOTO_ALBUM_TAG"));
        assertEquals(picker.getString(R.string.photo_title), text(R.id.title));

        tap(picker.findViewById(R.id.done));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<Photo> photos = result.getParcelableArrayListExtra("PICKED_PHOTO_LIST");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getPath().endsWith("Camera/2000.jpg"));

        // Passing the result back with the original request intent makes MainActivity show one row
        // in its photo list.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.main_photo_list)).getChildCount());
    }

    /**
     * Checks that pressing done with an empty pick list leaves MainActivity's photo list, recorder
     * frame and preview_play visibility as they were.
     */
    @Test
    public void doneWithNothingPickedLeavesMainAsItWas() throws Exception {
        main.findViewById(R.id.add_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        openPicker(pick);
        // Album row 1 is Trips, whose grid holds a single photo.
        tap(list(R.id.album_list, 2).getChildAt(1));
        tap(list(R.id.photo_list, 1).getChildAt(0).findViewById(R.id.image));
        tap(picker.findViewById(R.id.done));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The drawable is kept after the first pick so the later assertSame can tell whether the
        // frame was replaced.
        Drawable frame = ((ImageView) main.findViewById(R.id.recorder_view)).getDrawable();
        assertNotNull(frame);

        main.findViewById(R.id.add_photo).performClick();
        pick = shadowOf(main).getNextStartedActivity();
        openPicker(pick);
        // The reopened picker's albums are not waited for; trash and done act at once and the
        // returned list is empty.
        tap(picker.findViewById(R.id.trash));
        tap(picker.findViewById(R.id.done));
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getParcelableArrayListExtra("PICKED_PHOTO_LIST").isEmpty());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.main_photo_list)).getChildCount());
        // assertSame rather than equals: the very same drawable object must still be shown.
        assertSame(frame, ((ImageView) main.findViewById(R.id.recorder_view)).getDrawable());
        assertEquals(View.GONE, main.findViewById(R.id.preview_play).getVisibility());
    }

    /**
     * Opens the picker through PickPhotoActivity.start with 29 photos already picked, so a single
     * further pick reaches the limit of 30.
     */
    @Test
    public void atThirtyOnlyPickedPhotosToggle() throws Exception {
        ArrayList<Photo> earlier = new ArrayList<>();
        for (int i = 0; i < 29; i++) {
            Photo photo = new Photo();
            photo.setId("earlier" + i);
            earlier.add(photo);
        }
        PickPhotoActivity.start(main, earlier, 1);
        openPicker(shadowOf(main).getNextStartedActivity());
        assertEquals("29", text(R.id.count_left));
        tap(list(R.id.album_list, 2).getChildAt(0));
        RecyclerView grid = list(R.id.photo_list, 2);
        tap(grid.getChildAt(0).findViewById(R.id.image));
        assertEquals("30", text(R.id.count_left));

        // At 30, tapping an unpicked photo shows the photo_at_most toast and changes neither its
        // mark nor the count.
        tap(grid.getChildAt(1).findViewById(R.id.image));
        assertEquals(picker.getString(R.string.photo_at_most),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(marked(grid, 1));
        assertEquals("30", text(R.id.count_left));

        // Unpicking still works at the limit, and the count drops back to 29.
        tap(grid.getChildAt(0).findViewById(R.id.image));
        assertFalse(marked(grid, 0));
        assertEquals("29", text(R.id.count_left));
    }
}
