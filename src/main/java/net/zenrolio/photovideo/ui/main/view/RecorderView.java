package net.zenrolio.photovideo.ui.main.view;

import net.zenrolio.photovideo.ui.base.MvpView;
import net.zenrolio.photovideo.ui.record.view.ShowRecorderView;

/**
 * View driven during recording: reports progress and messages and switches between recording,
 * preview and overlay.
 */
public interface RecorderView extends MvpView {

    void showProgress(int progress);

    void showMessage(String msg);

    ShowRecorderView getRecorderView();

    void startRecording();

    void stopRecording();

    void showPreview();

    void hideOverlay();

}
