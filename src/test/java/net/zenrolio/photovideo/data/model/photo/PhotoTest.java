package net.zenrolio.photovideo.data.model.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private static Photo photo(String id, String path) {
        Photo photo = new Photo();
        photo.setId(id);
        photo.setPath(path);
        return photo;
    }

    /** A picked photo, passed back through a Parcel, finds its row in a freshly loaded list by id. */
    @Test
    public void pickedPhotoMatchesReloadedOne() {
        Photo picked = photo("7", "/dcim/a.jpg");
        picked.setSelected(true);
        Parcel parcel = Parcel.obtain();
        picked.writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first written byte.
        parcel.setDataPosition(0);
        Photo returned = Photo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        List<Photo> reloaded = Arrays.asList(photo("9", "/dcim/b.jpg"), photo("7", "/moved/a.jpg"));
        // Found despite another path and selected flag: equality goes by id alone.
        assertEquals(1, reloaded.indexOf(returned));
        assertNotEquals(photo("8", "/dcim/a.jpg"), picked);
        // An object of another type is not equal, even with the same id text.
        assertNotEquals(picked, "7");

        // The picked list drops the equal entry, not only the same instance.
        List<Photo> pickedList = new ArrayList<>(Arrays.asList(photo("9", null), picked));
        // remove compares against an entry with a null path, which equals must take without
        // failing.
        pickedList.remove(reloaded.get(1));
        assertEquals(Arrays.asList(photo("9", null)), pickedList);
    }
}
