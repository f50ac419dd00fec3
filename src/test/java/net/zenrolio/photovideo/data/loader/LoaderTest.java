/*
 * Checks AlbumLoader, PhotoLoader and MusicLoader against a media store filled through Device. It
 * covers grouping into buckets, ordering, filtering of non-music audio, and what each loader
 * returns when the store is empty, has no provider or has one that throws. An album's id is
 * checked as the bucket name's String.hashCode, and the same number, as a string, selects the
 * bucket for PhotoLoader. In every case here, MusicLoader puts the bundled track first, so its
 * list is never empty.
 */
package net.zenrolio.photovideo.data.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import net.zenrolio.photovideo.Device;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.data.model.photo.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoaderTest {

    /**
     * This is the Robolectric application. Robolectric builds a new one for each test, so rows
     * inserted in one test are not seen by the other.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Appends each title followed by ';'. An empty list gives "" and the bundled track alone gives
     * "A Little Story;". Comparing this one string checks both the order and the number of items.
     */
    private static String titles(List<Music> music) {
        StringBuilder titles = new StringBuilder();
        for (Music item : music) {
            titles.append(item.getTitle()).append(';');
        }
        return titles.toString();
    }

    /** Albums with counts and a thumbnail of their own, photos newest first, bundled track then music. */
    @Test
    public void loadersReadTheMediaStore() throws Exception {
        Device.mount();
        String older = Device.addPhoto(context, "Camera", Color.RED, 1000);
        String newer = Device.addPhoto(context, "Camera", Color.BLUE, 3000);
        String trip = Device.addPhoto(context, "Trips", Color.GREEN, 2000);
        // Zebra is inserted before Apple, so the expected "Apple;Zebra" order shows that the list
        // is sorted by title and not by insertion.
        Device.addMusic(context, "/music/zebra.mp3", "Zebra", "Z");
        Device.addMusic(context, "/music/apple.mp3", "Apple", "A");
        // This audio row has IS_MUSIC set to 0. The expected titles below leave it out, so the
        // music loader must filter it.
        ContentValues ringtone = new ContentValues();
        ringtone.put(MediaStore.Audio.Media.TITLE, "Ring");
        ringtone.put(MediaStore.Audio.Media.IS_MUSIC, 0);
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);

        List<Album> albums = new AlbumLoader(context).loadAlbums();
        assertEquals(2, albums.size());
        for (Album album : albums) {
            if (album.getName().equals("Camera")) {
                // The bucket id is expected to equal the bucket name's String.hashCode.
                assertEquals("Camera".hashCode(), album.getBucketId());
                assertEquals(2, album.getCount());
                // Either Camera photo is accepted as the thumbnail, so the test does not fix which
                // one the loader picks.
                assertTrue(Arrays.asList(older, newer).contains(album.getThumbnailPath()));
            } else {
                assertEquals("Trips", album.getName());
                assertEquals(1, album.getCount());
                assertEquals(trip, album.getThumbnailPath());
            }
        }

        // PhotoLoader takes the bucket id as a string. String.valueOf of the int hash gives the
        // same number that AlbumLoader reports.
        List<Photo> photos = new PhotoLoader(context, String.valueOf("Camera".hashCode())).loadPhotos();
        assertEquals(2, photos.size());
        // The photo with value 3000 comes before the one with 1000, so the newest is listed first.
        assertEquals(newer, photos.get(0).getPath());
        assertEquals(older, photos.get(1).getPath());

        List<Music> music = new MusicLoader(context).loadMusic();
        // The bundled track comes first, then the remaining music in alphabetical order: "A Little
        // Story;" + "Apple;" + "Zebra;".
        assertEquals("A Little Story;Apple;Zebra;", titles(music));
        assertEquals(Device.bundledTrack(context), music.get(0).getPath());
        assertEquals("/music/apple.mp3", music.get(1).getPath());
    }

    /** No rows gives empty lists; a missing or failing media store gives null albums and photos. */
    @Test
    public void emptyMissingAndFailingMediaStore() {
        Device.mount();
        // With the store mounted but empty, the album and photo loaders return empty lists, not
        // null. The id "1" matches no bucket.
        assertEquals(0, new AlbumLoader(context).loadAlbums().size());
        assertEquals(0, new PhotoLoader(context, "1").loadPhotos().size());
        assertEquals("A Little Story;", titles(new MusicLoader(context).loadMusic()));

        // No provider answers (null cursor), then one that throws on every query.
        for (ContentProvider provider : new ContentProvider[]{null, new MediaProvider()}) {
            // This replaces the resolver's provider for the "media" authority, so the next loaders
            // query it. Here albums and photos come back null, unlike the empty lists above, while
            // music still returns the bundled track.
            ShadowContentResolver.registerProviderInternal("media", provider);
            assertNull(new AlbumLoader(context).loadAlbums());
            assertNull(new PhotoLoader(context, "1").loadPhotos());
            assertEquals("A Little Story;", titles(new MusicLoader(context).loadMusic()));
        }
    }
}
