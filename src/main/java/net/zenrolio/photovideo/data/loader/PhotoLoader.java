/*
 * Lists the photos of one image bucket, chosen by the album id given at construction, newest first
 * by date taken. Each row becomes a Photo with its media-store id and its file path. The method
 * returns null when the cursor is null or the query throws, and an empty list when the bucket has
 * no matching images.
 */
package net.zenrolio.photovideo.data.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.util.ErrorReporter;

public class PhotoLoader extends BaseLoader<Photo> {
    private Context mContext;
    /**
     * Bound as the only selection argument, so the bucket id reaches the query as a parameter
     * rather than as SQL text.
     */
    private String mAlbumId;

    public PhotoLoader(Context context, String albumId) {
        mContext = context;
        mAlbumId = albumId;
    }

    public List<Photo> loadPhotos() {
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };
        // The DATE_TAKEN >= 0 condition also drops rows whose date taken is NULL, since a
        // comparison with NULL is never true in SQL.
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ? and " + MediaStore.Images.Media.DATE_TAKEN + " >= 0";
        String[] selectionArgs = new String[]{String.valueOf(mAlbumId)};
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor == null) {
                return null;
            }

            List<Photo> photos = new ArrayList<>();
            while (cursor.moveToNext()) {
                Photo photo = new Photo();
                // The column index is looked up on every row. Both columns are in the projection,
                // so the lookup finds them.
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                photo.setId(id);
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                photo.setPath(path);
                photos.add(photo);
            }
            return photos;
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
