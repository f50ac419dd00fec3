/*
 * Playback operations and callback registration shared by the audio and video players.
 */
package net.zenrolio.photovideo.ui.player.base;

import net.zenrolio.photovideo.ui.player.callback.PlayerCallback;

public interface PlaybackControl {

    public void play();

    public void resume();

    public void pause();

    public void release();

    public void setCallback(PlayerCallback callback);

}
