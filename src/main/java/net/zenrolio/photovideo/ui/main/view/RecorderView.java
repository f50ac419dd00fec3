package net.zenrolio.photovideo.ui.main.view;

import net.zenrolio.photovideo.ui.base.MvpView;
import net.zenrolio.photovideo.ui.record.view.ShowRecorderView;

/**
 * View driven by the preview and the export: shows the play button while no preview runs, the
 * export's progress, and the exported video.
 */
public interface RecorderView extends MvpView {

    void showProgress(int progress);

    void showVideo(String videoPath);

    ShowRecorderView getRecorderView();

    void showPlayButton();

    void hidePlayButton();

    void showRecordProgress();

    void hideRecordProgress();

}
