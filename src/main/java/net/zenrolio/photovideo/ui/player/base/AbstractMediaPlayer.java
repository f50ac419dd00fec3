/*
 * Wraps an Android MediaPlayer with a deferred start. load creates the player and begins
 * asynchronous preparation, and a play or resume requested before preparation completes is
 * recorded and carried out in onPrepared. Completion, errors and the duration at start are
 * forwarded to an optional PlayerCallback. restart prepares the same path again from scratch.
 * release frees the player, so later calls do nothing until the next load.
 */
package net.zenrolio.photovideo.ui.player.base;

import android.media.MediaPlayer;

import java.io.File;

import net.zenrolio.photovideo.ui.player.callback.PlayerCallback;
import net.zenrolio.photovideo.util.ErrorReporter;

public abstract class AbstractMediaPlayer implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        PlaybackControl {

    protected MediaPlayer player;
    protected String path;
    protected PlayerCallback callback;

    /**
     * Set by play and resume and cleared by pause and restart. onPrepared starts playback only
     * when it is set.
     */
    private boolean playRequested = false;
    private boolean prepared = false;

    protected void load(String path) {
        File file = new File(path);
        // A missing file leaves path and any existing player unchanged.
        if (!file.exists()) return;

        this.path = path;

        player = new MediaPlayer();
        prepare();
    }

    private void prepare() {
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepareAsync();

        } catch (Exception e) {
            // release() may be overridden, so a subclass's cleanup also runs when setup fails.
            release();

            if (callback != null) {
                callback.onError(-1);
            }

            String message = e.getMessage() + ", MediaPath:" + path;
            ErrorReporter.logError(new Exception(message, e));
        }
    }

    @Override
    public void play() {
        playRequested = true;
        if (player != null && !player.isPlaying() && prepared) {
            player.start();

            if (callback != null) {
                // Only play reports the duration; resume starts playback without it.
                callback.onDuration(player.getDuration());
            }
        }
    }

    @Override
    public void pause() {
        // A pause before preparation finishes cancels the pending play request.
        playRequested = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        // Restores the request that pause() cleared, so a resume before preparation still starts
        // playback once prepared.
        playRequested = true;
        if (player != null && !player.isPlaying() && prepared) {
            player.start();
        }
    }

    public void restart() {
        if (player != null) {

            // reset returns the player to its idle state, so prepare can set the data source
            // again.
            player.reset();

            playRequested = false;
            prepared = false;

            prepare();
        }
    }

    public void replay() {
        if (player != null) {
            if (player.isPlaying()) {
                player.seekTo(0);

            } else {
                // After restart, prepared is false, so play only records the request and playback
                // begins in onPrepared.
                restart();
                play();
            }
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Start now if play() was called before preparation finished
        if (playRequested) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) {
            callback.onError(what);
        }
        // Returning false makes MediaPlayer also invoke onCompletion.
        return false;
    }

    @Override
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

}
