/*
 * PlayerCallback whose methods all do nothing, so subclasses override only the notifications they
 * need.
 */
package net.zenrolio.photovideo.ui.player.callback;

public class EmptyPlayerCallback implements PlayerCallback {

    @Override
    public void onDuration(int duration) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(int what) {
    }

    @Override
    public void onStop() {

    }
}
