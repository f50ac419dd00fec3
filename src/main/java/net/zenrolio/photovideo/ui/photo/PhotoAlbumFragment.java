/*
 * Shows photo albums in a vertical list and forwards a tapped album to the hosting
 * PickPhotoActivity. The base fragment hooks inflate the layout, find the list and empty views,
 * then wire the adapter and start an AlbumPresenter, which reports back through showAlbums.
 * initViews has to run before initData, because initData attaches the adapter to the list that
 * initViews finds.
 */
package net.zenrolio.photovideo.ui.photo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.ui.base.BaseFragment;
import net.zenrolio.photovideo.ui.photo.adapter.AlbumAdapter;
import net.zenrolio.photovideo.ui.photo.presenter.AlbumPresenter;
import net.zenrolio.photovideo.ui.photo.view.AlbumView;

public class PhotoAlbumFragment extends BaseFragment implements AlbumView {

    private RecyclerView albumList;
    private LinearLayout emptyView;
    private AlbumAdapter albumAdapter;

    private AlbumPresenter albumPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_photo_album, container, false);
    }

    @Override
    protected void initViews() {

        albumList = (RecyclerView) getView().findViewById(R.id.album_list);
        albumList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        emptyView = (LinearLayout) getView().findViewById(R.id.empty);
    }

    @Override
    protected void initData() {

        albumAdapter = new AlbumAdapter(getContext());
        albumAdapter.setOnItemClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // When the adapter has no album at this position, nothing is opened.
                Album album = albumAdapter.getAlbum(position);
                // The cast ties this fragment to PickPhotoActivity as its host; the album's grid
                // replaces this fragment there.
                if (album != null) {
                    ((PickPhotoActivity) getActivity()).showPhotoList(album);
                }
            }
        });
        albumList.setAdapter(albumAdapter);

        albumPresenter = new AlbumPresenter();
        // The view is attached before loadAlbums so the presenter's result has a target.
        albumPresenter.setView(this);
        albumPresenter.loadAlbums();
    }

    @Override
    public void showAlbums(List<Album> albumList) {

        // A null or empty result hides the list and shows the empty placeholder instead. Any other
        // result is given to the adapter and the list is shown.
        if (albumList == null || albumList.size() <= 0) {
            this.albumList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            albumAdapter.setAlbums(albumList);
            this.albumList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }
}
