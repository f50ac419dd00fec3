/*
 * Plays one looping background track through an AudioPlayer. The starting track is the first
 * MusicTitles entry, read as an mp3 from the music folder of the external cache. setMusic swaps
 * the track by releasing the current player and building a new one. start, pause, resume and stop
 * pass through to the current player and do nothing once release has dropped it.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.music.constants.MusicTitles;
import net.zenrolio.photovideo.ui.player.AudioPlayer;
import net.zenrolio.photovideo.ui.player.callback.EmptyPlayerCallback;

public class BackgroundMusicController {

    private AudioPlayer player;
    private Music music;

    public BackgroundMusicController() {
        Music music = new Music();
        final String musicPath = PhotoVideoApplication.getAppContext().getExternalCacheDir() +
                "/music/"
                + MusicTitles.MUSIC_TITLES[0] +
                ".mp3";
        music.setPath(musicPath);
        music.setTitle(MusicTitles.MUSIC_TITLES[0]);
        this.music = music;
        // This only builds the player; playback waits for start.
        rebindPlayer();
    }

    private void rebindPlayer() {
        if (music != null) {
            // Releasing first keeps one player per controller.
            release();
            player = new AudioPlayer(music.getPath());
            player.setCallback(new EmptyPlayerCallback() {
                @Override
                public void onCompletion() {
                    // Replaying on completion makes the track loop until it is paused or released.
                    player.replay();
                }
            });
        }
    }

    public void start() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void stop() {
        if (player != null) {
            player.restart();
        }
    }

    /**
     * Releases the old player and builds a new one; a null music keeps the previous player.
     */
    public void setMusic(Music music) {
        this.music = music;
        rebindPlayer();
    }

    public Music getMusic() {
        return music;
    }

    public void release() {
        if (player != null) {
            // The player is paused before it is released, and the field is nulled afterwards, so
            // later control calls do nothing until setMusic builds a new player.
            player.pause();
            player.release();
            player = null;
        }
    }
}
