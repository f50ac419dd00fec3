/*
 * The callback through which AlbumPresenter delivers the loaded album list to its screen.
 */
package net.zenrolio.photovideo.ui.photo.view;

import java.util.List;

import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.ui.base.MvpView;

public interface AlbumView extends MvpView {
    void showAlbums(List<Album> albums);
}
