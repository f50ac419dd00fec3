/*
 * Notifications a player sends for duration, completion, stop and errors.
 */
package net.zenrolio.photovideo.ui.player.callback;

public interface PlayerCallback {

    void onDuration(int duration);

    void onCompletion();

    void onStop();

    void onError(int what);

}
