/*
 * Plays a video file onto a TextureView. Loading waits until the view's surface texture is
 * available, and then the new MediaPlayer is pointed at a Surface wrapping it. When the texture is
 * destroyed, the callback gets onStop and the player and surface are released. After that, play,
 * pause, resume and release calls do nothing. Once the player is prepared, the video's dimensions
 * are passed to the view if it is a PlayView.
 */
package net.zenrolio.photovideo.ui.player;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import net.zenrolio.photovideo.ui.main.widget.PlayView;
import net.zenrolio.photovideo.ui.player.base.AbstractMediaPlayer;

public class VideoPlayer extends AbstractMediaPlayer implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private String videoPath;
    private Surface surface;
    // Set once the surface is gone; playback calls are ignored afterwards
    private boolean destroyed = false;

    public VideoPlayer(TextureView textureView, String path) {
        this.textureView = textureView;
        this.videoPath = path;

        // No player exists until onSurfaceTextureAvailable. A play() made before then is
        // remembered by the base class and starts after preparation.
        this.textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        load(videoPath);
    }

    @Override
    protected void load(String path) {
        super.load(path);

        // The player is null when the file is missing or when setup failed and release() ran.
        if (player != null) {
            player.setSurface(surface);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        destroyed = true;
        if (callback != null) {
            callback.onStop();
        }
        // Calls the base release directly, because this class's release() now returns early.
        super.release();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public void play() {
        if (destroyed) return;

        super.play();
    }

    @Override
    public void resume() {
        if (destroyed) return;

        super.resume();
    }

    @Override
    public void pause() {
        if (destroyed) return;

        super.pause();
    }

    @Override
    public void release() {
        if (destroyed) return;

        super.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);

        // The video's dimensions are only known after preparation.
        updateVideoSize();
    }

    private void updateVideoSize() {
        if (textureView instanceof PlayView) {
            ((PlayView) textureView).setVideoSize(player.getVideoWidth(), player.getVideoHeight());
        }
    }

}
