package net.zenrolio.photovideo.ui.base;

/**
 * Marker for the views a presenter drives through a ViewReference.
 */
public interface MvpView {
}
