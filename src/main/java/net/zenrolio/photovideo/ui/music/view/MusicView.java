/*
 * Callback a music-loading presenter uses to hand a loaded track list to its screen.
 */
package net.zenrolio.photovideo.ui.music.view;

import java.util.List;

import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.ui.base.MvpView;

public interface MusicView extends MvpView {

    void showMusic(List<Music> musicList);

}
