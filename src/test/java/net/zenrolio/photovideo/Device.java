package net.zenrolio.photovideo;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part that a phone would hold: mounted storage, a media store with photos on disk and
 * MediaPlayer's knowledge of each media file.
 */
public final class Device {

    private Device() {
    }

    /** Mounts external storage and registers the media store stand-in. */
    public static void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // "media" is the MediaStore authority, so resolver calls on MediaStore URIs reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Writes a solid-colour JPEG into the album folder and adds its media store row. */
    public static String addPhoto(Context context, String album, int color, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        // The result of mkdirs is not checked, because the folder may already exist from an
        // earlier photo.
        dir.mkdirs();
        // Files are named by dateTaken, so two photos with the same date in one album share a file
        // and the second overwrites the first.
        File file = new File(dir, dateTaken + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The bucket id comes from the album name's hash, so photos added with the same album name
        // land in one bucket.
        values.put(MediaStore.Images.Media.BUCKET_ID, album.hashCode());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** Adds a music row for a file and tells MediaPlayer how long it plays. */
    public static void addMusic(Context context, String path, String title, String artist) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        // The key is the lowercased title.
        values.put(MediaStore.Audio.Media.TITLE_KEY, title.toLowerCase());
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM_ID, 1);
        // Only rows flagged as music count as songs.
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        playable(path);
    }

    /** MediaPlayer under Robolectric plays only files it has been told about. */
    public static void playable(String path) {
        // Each file reports a play time of 4000 ms and is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** The bundled track, as the application copied it into the external cache. */
    public static String bundledTrack(Context context) {
        // This path must match where the application copies the track on first start.
        return context.getExternalCacheDir() + "/music/A Little Story.mp3";
    }
}
