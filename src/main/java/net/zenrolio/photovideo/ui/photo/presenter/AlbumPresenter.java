/*
 * Loads the device's albums off the main thread and hands them to the attached AlbumView. Each
 * loadAlbums call builds and runs a new AsyncTask. The AlbumLoader query runs in doInBackground,
 * and showAlbums is called from onPostExecute on the main thread.
 */
package net.zenrolio.photovideo.ui.photo.presenter;

import android.os.AsyncTask;

import java.util.List;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.data.loader.AlbumLoader;
import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.photo.view.AlbumView;

public class AlbumPresenter extends ViewReference<AlbumView> {
    public void loadAlbums() {
        // A fresh task is built on each call because an AsyncTask instance can execute only once.
        AsyncTask<Object, Integer, List<Album>> loadAlbumAsyncTask = new AsyncTask<Object, Integer, List<Album>>() {
            @Override
            protected List<Album> doInBackground(Object[] params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(List<Album> albums) {
                showResult(albums);
            }

            protected List<Album> loadInBackground(Object... params) {
                AlbumLoader albumLoader = new AlbumLoader(PhotoVideoApplication.getAppContext());
                return albumLoader.loadAlbums();
            }

            protected void showResult(List<Album> albums) {
                // The list is delivered to whatever view getView returns at the moment the task
                // finishes, not when it started.
                getView().showAlbums(albums);
            }
        };

        loadAlbumAsyncTask.execute();
    }
}
