// Stand-in for the device media store (authority "media"), which Robolectric does not provide.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Serves the external images and audio tables from an in-memory SQLite database. Register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media") and insert a row for each file.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] TABLES = {"images", "audio"};
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Item URIs with an appended id throw here, unlike the device media store.
        URI_MATCHER.addURI("media", "external/images/media", 0);
        URI_MATCHER.addURI("media", "external/audio/media", 1);
    }

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database that vanishes with this provider, unlike the
        // device media store, which keeps rows on disk.
        mOpenHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, mime_type TEXT, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, datetaken INTEGER)");
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " title TEXT, title_key TEXT, artist TEXT, album_id INTEGER, is_music INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String getTable(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    /**
     * Runs the caller's SQL as given; the builder wraps the selection in parentheses, so a
     * selection may close them early to append a GROUP BY.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(getTable(uri));
        return builder.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(getTable(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, unlike the device media store, which reports MIME types for image and
        // audio URIs.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mOpenHelper.getWritableDatabase().delete(getTable(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mOpenHelper.getWritableDatabase().update(getTable(uri), values, selection, selectionArgs);
    }
}
