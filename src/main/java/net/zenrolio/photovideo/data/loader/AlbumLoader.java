/*
 * Queries the device's external image store once and turns each image bucket into an Album that
 * holds a thumbnail path, a bucket id, a display name and an image count. The selection string
 * makes the provider group rows by bucket_id. The extra COUNT column then counts the images in
 * each group. If the cursor is null or any exception is thrown, the method returns null; a query
 * with no rows gives an empty list, so callers must handle both outcomes.
 */
package net.zenrolio.photovideo.data.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.util.ErrorReporter;

public class AlbumLoader extends BaseLoader<Album> {
    /**
     * Kept so each call to loadAlbums can reach the ContentResolver.
     */
    private Context mContext;

    public AlbumLoader(Context context) {
        mContext = context;
    }

    public List<Album> loadAlbums() {
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "COUNT(1) AS COUNT"
        };
        // Closes the WHERE clause early so the query groups images by bucket
        String selection = "0==0) GROUP BY (bucket_id";
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        Cursor cursor = null;
        try {
            // Each row of the grouped result is one bucket: with three buckets of 5, 2 and 9
            // images the cursor has three rows, and COUNT reads 5, 2 and 9.
            cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
            if (cursor == null) {
                return null;
            }

            List<Album> albums = new ArrayList<>();
            while (cursor.moveToNext()) {
                Album album = new Album();
                int thumbnailPathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // DATA is not aggregated, so this is the path of one image from the group, which
                // serves as the album thumbnail.
                String thumbnailPath = cursor.getString(thumbnailPathColumnIndex);
                album.setThumbnailPath(thumbnailPath);
                int bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketId = cursor.getInt(bucketIdColumnIndex);
                album.setBucketId(bucketId);
                int nameColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                String name = cursor.getString(nameColumnIndex);
                album.setName(name);
                // "COUNT" must match the alias given in the projection; renaming one means
                // renaming the other.
                int countColumnIndex = cursor.getColumnIndex("COUNT");
                int count = cursor.getInt(countColumnIndex);
                album.setCount(count);
                albums.add(album);
            }
            return albums;
        } catch (Exception e) {
            ErrorReporter.logError(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
