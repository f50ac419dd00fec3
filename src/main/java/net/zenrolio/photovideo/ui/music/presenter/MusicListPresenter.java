/*
 * Loads music off the main thread and hands the list to the attached view. Each call to loadMusic
 * builds a one-shot AsyncTask. Its background step creates a MusicLoader from the application
 * context and returns its list. Its post-execute step passes that list to showMusic on the view
 * returned by getView() when the task completes.
 */
package net.zenrolio.photovideo.ui.music.presenter;

import android.os.AsyncTask;

import java.util.List;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.data.loader.MusicLoader;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.music.view.MusicView;

public class MusicListPresenter extends ViewReference<MusicView> {

    public void loadMusic() {

        AsyncTask<Object, Integer, List<Music>> loadMusicAsyncTask = new AsyncTask<Object, Integer, List<Music>>() {

            @Override
            protected List<Music> doInBackground(Object... params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(List<Music> musicList) {
                deliverMusic(musicList);
            }

            protected List<Music> loadInBackground(Object... params) {

                MusicLoader musicLoader = new MusicLoader(PhotoVideoApplication.getAppContext());
                return musicLoader.loadMusic();
            }

            protected void deliverMusic(List<Music> data) {

                getView().showMusic(data);
            }
        };

        // A new task is built on every call because an AsyncTask instance can only be executed
        // once.
        loadMusicAsyncTask.execute();
    }
}
