package net.zenrolio.photovideo.ui.base;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters: holds the attached view weakly, so getView() returns null once the view
 * is released or collected.
 */
public class ViewReference<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void setView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void release() {
        // After release, getView() returns null until setView is called again.
        viewRef = null;
    }
}
