/*
 * Builds the music list: a bundled default track first, then every audio file in the external
 * media store whose IS_MUSIC value is not 0, sorted by title key. The default entry is added
 * before the query, so the returned list is never null and always has at least that one element,
 * even when the query fails or gives no cursor. Each device track gets an album-art Uri built from
 * its album id, plus its file path, title and artist.
 */
package net.zenrolio.photovideo.data.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.music.constants.MusicTitles;
import net.zenrolio.photovideo.util.ErrorReporter;

public class MusicLoader extends BaseLoader<Music> {
    private Context mContext;

    public MusicLoader(Context context) {
        mContext = context;
    }

    public List<Music> loadMusic() {
        List<Music> musicList = new ArrayList<>();

        // Default track stored in the app's external cache directory
        Music defaultMusic = new Music();
        // With cache dir C and first title T the path is C/music/T.mp3. Only path and title are
        // set, so this entry has no album Uri or author.
        defaultMusic.setPath(mContext.getExternalCacheDir() + "/music/" + MusicTitles.MUSIC_TITLES[0] + ".mp3");
        defaultMusic.setTitle(MusicTitles.MUSIC_TITLES[0]);
        musicList.add(defaultMusic);

        ContentResolver contentResolver = mContext.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
        };
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != ?";
        String[] selectionArgs = new String[]{"0"};
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder);
            // moveToFirst guards the do/while so an empty cursor adds nothing. Column indices are
            // looked up once because they are the same for every row.
            if (cursor != null && cursor.moveToFirst()) {
                int albumIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int pathColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int titleColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int authorColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                do {
                    String albumId = cursor.getString(albumIdColumnIndex);
                    String path = cursor.getString(pathColumnIndex);
                    String title = cursor.getString(titleColumnIndex);
                    String author = cursor.getString(authorColumnIndex);
                    Music music = new Music();
                    // The album id is appended to the album-art base Uri, so an id of 42 ends the
                    // Uri with /42.
                    Uri musicUri = Uri.parse("content://media/external/audio/albumart/" + albumId);
                    music.setAlbumUri(musicUri);
                    music.setPath(path);
                    music.setTitle(title);
                    music.setAuthor(author);
                    musicList.add(music);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the list still holds the default track and any rows added before the
            // exception.
            ErrorReporter.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return musicList;
    }
}
