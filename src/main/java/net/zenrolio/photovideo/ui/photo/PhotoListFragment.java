/*
 * Shows one album's photos in a three-column grid and keeps their selection in step with the
 * picked strip of the hosting PickPhotoActivity. setAlbumId has to be called before initData runs,
 * because initData asks the PhotoPresenter to load that album. Taps toggle a photo and pass it to
 * the activity, capped at 30 picked. The review action opens a full-size dialog. The activity
 * calls deselectPhoto and refreshPhotos to mirror removals made in its own strip.
 */
package net.zenrolio.photovideo.ui.photo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.base.BaseFragment;
import net.zenrolio.photovideo.ui.photo.adapter.PhotoAdapter;
import net.zenrolio.photovideo.ui.photo.presenter.PhotoPresenter;
import net.zenrolio.photovideo.ui.photo.view.PhotoView;
import net.zenrolio.photovideo.ui.photo.widget.BigPhotoDialog;
import net.zenrolio.photovideo.ui.widgets.toast.ToastHelper;
import net.zenrolio.photovideo.util.ErrorReporter;

public class PhotoListFragment extends BaseFragment implements PhotoView {

    /**
     * Stays 0 if setAlbumId is not called before initData.
     */
    private int albumId;
    private RecyclerView photoList;
    private PhotoAdapter photoAdapter;

    private BigPhotoDialog photoDialog;
    private PhotoPresenter photoPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_photo_list, container, false);
    }

    @Override
    protected void initViews() {

        photoList = (RecyclerView) getView().findViewById(R.id.photo_list);
        photoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected void initData() {

        photoAdapter = new PhotoAdapter(getContext());
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // At the limit only already selected photos may be toggled
                if (((PickPhotoActivity) getActivity()).getPickedCount() >= 30) {
                    // The count is read before toggling, so with 29 picked a 30th photo is still
                    // accepted, and any tap after that is refused unless it unselects.
                    Photo photo = photoAdapter.getPhoto(position);
                    if (photo == null || !photo.getSelected()) {
                        ToastHelper.showToast(R.string.photo_at_most);
                        return;
                    }
                }
                // The grid flips its own selection first. The activity's addPickedPhoto then
                // toggles the same photo in its strip, so both change on every accepted tap,
                // whether selecting or unselecting.
                photoAdapter.toggleSelected(position);
                Photo photo = photoAdapter.getPhoto(position);
                if (photo != null) {
                    ((PickPhotoActivity) getActivity()).addPickedPhoto(photo);
                }
            }
        });
        photoAdapter.setOnReviewClickListener(new PhotoAdapter.OnReviewClickListener() {
            @Override
            public void onReviewClick(View v, int position) {
                Photo photo = photoAdapter.getPhoto(position);
                showBigPhoto(photo);
            }
        });
        photoList.setAdapter(photoAdapter);

        photoPresenter = new PhotoPresenter();
        photoPresenter.setView(this);
        photoPresenter.loadPhotos(albumId);
    }

    @Override
    public void showPhotos(List<Photo> photoList) {

        // Photos picked earlier, from another album or from the launching intent, are marked
        // selected before the adapter gets the list. indexOf matches them through Photo's equals,
        // and photos not in this album are skipped.
        List<Photo> pickedPhotoList = ((PickPhotoActivity) getActivity()).getPickedPhotos();
        if (pickedPhotoList != null && pickedPhotoList.size() > 0) {
            for (Photo photo : pickedPhotoList) {
                int position = photoList.indexOf(photo);
                if (position >= 0) {
                    photoList.get(position).setSelected(true);
                }
            }
        }
        photoAdapter.setPhotos(photoList);
    }

    private void showBigPhoto(Photo photo) {

        // Any preview still showing is closed first so only one is open at a time; a failure while
        // dismissing is logged and ignored.
        if (photoDialog != null && photoDialog.isShowing()) {
            try {
                photoDialog.dismiss();
            } catch (Exception e) {
                ErrorReporter.logError(e);
            }
        }

        // A new dialog is only built while the activity is not finishing, so no window is opened
        // on a closing screen.
        if (!getActivity().isFinishing()) {
            photoDialog = new BigPhotoDialog(getActivity());
            photoDialog.showPhoto(photo);
            photoDialog.show();
        }
    }

    public void setAlbumId(int albumId) {
        this.albumId =  albumId;
    }

    public void deselectPhoto(Photo photo) {
        // Called by the activity when a photo is removed from its picked strip.
        photoAdapter.deselectPhoto(photo);
    }

    public void refreshPhotos() {
        // Called after the activity empties its picked strip, to clear the grid's selection.
        photoAdapter.clearSelection();
    }
}
