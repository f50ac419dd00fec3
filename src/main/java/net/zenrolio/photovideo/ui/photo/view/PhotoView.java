/*
 * The callback through which PhotoPresenter delivers one album's loaded photos to its screen.
 */
package net.zenrolio.photovideo.ui.photo.view;

import java.util.List;

import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.base.MvpView;

public interface PhotoView extends MvpView {
    void showPhotos(List<Photo> photos);
}
