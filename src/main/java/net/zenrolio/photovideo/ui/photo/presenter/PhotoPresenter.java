/*
 * Loads the photos of one album off the main thread and passes them to the attached PhotoView.
 * loadPhotos turns the numeric album id into the task's single string parameter. The background
 * step builds a PhotoLoader for that id and queries it, and onPostExecute delivers the list to
 * showPhotos on the main thread.
 */
package net.zenrolio.photovideo.ui.photo.presenter;

import android.os.AsyncTask;

import java.util.List;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.data.loader.PhotoLoader;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.photo.view.PhotoView;

public class PhotoPresenter extends ViewReference<PhotoView> {
    public void loadPhotos(final int albumId) {
        AsyncTask<String, Integer, List<Photo>> loadPhotoAsyncTask = new AsyncTask<String, Integer, List<Photo>>() {

            @Override
            protected List<Photo> doInBackground(String[] params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(List<Photo> photos) {
                showResult(photos);
            }

            protected List<Photo> loadInBackground(String... params) {
                // The id arrives as the only execute argument; for example, album 7 is passed as
                // "7".
                String strAlbumId = params[0];
                PhotoLoader photoLoader = new PhotoLoader(PhotoVideoApplication.getAppContext(), strAlbumId);
                return photoLoader.loadPhotos();
            }

            protected void showResult(List<Photo> photos) {
                getView().showPhotos(photos);
            }
        };

        // A new task is created per call because an AsyncTask instance can run only once.
        loadPhotoAsyncTask.execute(String.valueOf(albumId));
    }
}
