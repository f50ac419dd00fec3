/*
 * Lets the user pick a music track and returns it to the calling activity as a result. The
 * presenter is given this activity as its MusicView, whose showMusic fills the list. The adapter
 * turns taps into onItemClick, onPlay and onStopPlay. This activity holds the AudioPlayer for a
 * preview. Leaving the screen stops playback, and destroying it releases the presenter.
 */
package net.zenrolio.photovideo.ui.music;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.base.BaseActivity;
import net.zenrolio.photovideo.ui.music.adapter.MusicAdapter;
import net.zenrolio.photovideo.ui.music.presenter.MusicListPresenter;
import net.zenrolio.photovideo.ui.music.view.MusicView;
import net.zenrolio.photovideo.ui.player.AudioPlayer;
import net.zenrolio.photovideo.ui.widgets.titlebar.TitleBar;

public class MusicActivity extends BaseActivity implements MusicAdapter.ItemListener, MusicView {

    private TitleBar titleBar;

    private RecyclerView musicList;
    private MusicAdapter musicAdapter;
    private View emptyView;
    private MusicListPresenter musicPresenter;
    private AudioPlayer player;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_music);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new TitleBar.OnImageClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        musicList = (RecyclerView) findViewById(R.id.music_list);
        musicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        emptyView = findViewById(R.id.music_empty);
    }

    @Override
    protected void initData() {
        musicAdapter = new MusicAdapter(this);
        musicAdapter.setListener(this);
        musicList.setAdapter(musicAdapter);

        musicPresenter = new MusicListPresenter();
        musicPresenter.setView(this);
        musicPresenter.loadMusic();
    }

    @Override
    public void showMusic(List<Music> musicDataList) {
        // A null or empty list shows the empty view instead of the list.
        if (musicDataList != null && musicDataList.size() > 0) {
            musicAdapter.setMusicList(musicDataList);
            emptyView.setVisibility(View.GONE);
            musicList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Music music = musicAdapter.getMusic(position);

        // Hand the chosen music back to the caller
        Intent result = new Intent();
        // The caller reads the chosen Music from this extra in its onActivityResult, under the
        // request code it passed to start.
        result.putExtra("UPDATE_SELECTED_MUSIC", music);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onPlay(int position) {
        // Stopping first means at most one AudioPlayer is held. The new player is built from the
        // track's path.
        onStopPlay();

        Music music = musicAdapter.getMusic(position);
        player = new AudioPlayer(music.getPath());
        player.play();
    }

    @Override
    public void onStopPlay() {
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }

        // Redraws the rows so the play and pause icons follow the adapter's playingPosition, which
        // the adapter has already updated before calling onPlay or onStopPlay.
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The playing mark is cleared before onStopPlay, so its refresh draws every row with the
        // play icon.
        musicAdapter.setPlayingPosition(-1);
        onStopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        musicPresenter.release();
    }

    /**
     * Opens the picker for a result, and the chosen track comes back under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MusicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
