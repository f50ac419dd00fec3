/*
 * Lets the user pick photos through album and photo-grid fragments that swap in one container,
 * collecting them in a horizontal picked strip whose size a counter shows. start launches it with
 * any earlier picks in the PICKED_PHOTO_LIST extra. Tapping Done returns the strip's list under
 * the same key with RESULT_OK. The fragments call addPickedPhoto, getPickedCount and
 * getPickedPhotos, while removals are pushed back to the grid by finding it under its tag. Back
 * from the grid returns to albums, and back from albums closes.
 */
package net.zenrolio.photovideo.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Album;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.base.BaseActivity;
import net.zenrolio.photovideo.ui.main.MainActivity;
import net.zenrolio.photovideo.ui.photo.adapter.PickedPhotoAdapter;
import net.zenrolio.photovideo.ui.widgets.titlebar.TitleBar;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

public class PickPhotoActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    private ImageView trashButton;
    private TextView leftCountView;
    private TextView rightCountView;
    private TextView doneButton;

    private RecyclerView pickedList;
    private PickedPhotoAdapter pickedAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_pick_photo);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new TitleBar.OnImageClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        trashButton = (ImageView) findViewById(R.id.trash);
        trashButton.setOnClickListener(this);

        leftCountView = (TextView) findViewById(R.id.count_left);
        rightCountView = (TextView) findViewById(R.id.count_right);

        doneButton = (TextView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);

        pickedList = (RecyclerView) findViewById(R.id.picked_photo_list);
        pickedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {

        showAlbumFragment();

        // Arabic shows the count on the right side instead of the left
        String locale = new PhotoVideoPreferences(this).getLocale().get();
        // The stored locale is compared with the Arabic language label string. The right-hand
        // counter appears only when the two are equal.
        String ar = getResources().getString(R.string.main_drawer_language_ar);
        if (ar.equals(locale)) {
            leftCountView.setVisibility(View.GONE);
            rightCountView.setVisibility(View.VISIBLE);
        } else {
            leftCountView.setVisibility(View.VISIBLE);
            rightCountView.setVisibility(View.GONE);
        }

        pickedAdapter = new PickedPhotoAdapter(this);
        pickedAdapter.setOnDeleteItemClickListener(new PickedPhotoAdapter.OnDeleteItemClickListener() {
            @Override
            public void onDeleteItemClick(View v, int position) {
                // Removing a photo from the strip updates the count and, if the grid is currently
                // shown, unselects the same photo there.
                Photo photo = pickedAdapter.getPhoto(position);
                if (photo != null) {
                    pickedAdapter.removePhoto(photo);
                    updateCount(String.valueOf(pickedAdapter.getItemCount()));
                    notifyPhotoList(photo);
                }
            }
        });
        pickedList.setAdapter(pickedAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Photos passed in by start seed the strip so an earlier selection survives reopening
            // the picker; a missing or empty list leaves the count untouched.
            ArrayList<Photo> pickedPhotoList = intent.getParcelableArrayListExtra("PICKED_PHOTO_LIST");
            if (pickedPhotoList != null && pickedPhotoList.size() > 0) {
                pickedAdapter.setPickedPhotos(pickedPhotoList);
                updateCount(String.valueOf(pickedAdapter.getItemCount()));
            }
        }
    }

    /**
     * Both counters get the same text; only the visibility set in initData decides which one is
     * seen.
     */
    private void updateCount(String text) {
        leftCountView.setText(text);
        rightCountView.setText(text);
    }

    public void showAlbumFragment() {

        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        // replace drops whatever fragment is in the container, so only one of the two tags exists
        // at a time, and goBack relies on this.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "PHOTO_ALBUM_TAG").commit();
    }

    public void showPhotoList(Album album) {

        titleBar.setTitle(album.getName());

        PhotoListFragment fragment = new PhotoListFragment();
        // The album's bucket id is set before the commit, so the grid has it when its initData
        // loads photos.
        fragment.setAlbumId(album.getBucketId());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "PHOTO_LIST_TAG").commit();
    }

    public void addPickedPhoto(Photo photo) {

        // The grid calls this on every accepted tap, whether the photo was just selected or
        // unselected.
        pickedAdapter.togglePhoto(photo);
        updateCount(String.valueOf(pickedAdapter.getItemCount()));

        // Scrolls to the last photo in the strip, for example index 4 when 5 are picked; with a
        // single photo the index is 0 and no scroll is made.
        int position = getPickedCount() - 1;
        if (position > 0) {
            pickedList.scrollToPosition(position);
        }
    }

    public void notifyPhotoList(Photo photo) {

        // The grid is looked up by tag each time because a new one is created for every album
        // opened. While albums are shown the lookup finds nothing and no update is made.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PHOTO_LIST_TAG");
        if (fragment != null) {
            ((PhotoListFragment) fragment).deselectPhoto(photo);
        }
    }

    public void refreshPhotoList() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PHOTO_LIST_TAG");
        if (fragment != null) {
            ((PhotoListFragment) fragment).refreshPhotos();
        }
    }

    /**
     * The strip's size is the count the grid checks against its limit of 30.
     */
    public int getPickedCount() {
        return pickedAdapter.getItemCount();
    }

    public List<Photo> getPickedPhotos() {
        return pickedAdapter.getPickedPhotos();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {

        // Finding the album fragment means albums are showing, so back closes the picker without
        // setting a result. Otherwise the grid is replaced by albums and the title is reset.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PHOTO_ALBUM_TAG");
        if (fragment == null) {
            titleBar.setTitle(R.string.photo_title);
            showAlbumFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.trash:
                // Trash empties the strip, sets the counter to 0 and clears the grid's selection
                // so the strip and the grid agree.
                pickedAdapter.clear();
                updateCount(String.valueOf(0));
                refreshPhotoList();
                break;
            case R.id.done:
                Intent intent = new Intent();
                // The strip's photos go back under the same key that start uses, so the caller can
                // pass them in again on the next launch.
                intent.putParcelableArrayListExtra("PICKED_PHOTO_LIST", pickedAdapter.getPickedPhotos());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Opens the picker for a result with the current picks; the caller's onActivityResult later
     * receives requestCode and the updated list.
     */
    public static void start(MainActivity activity, ArrayList<Photo> pickedPhotoList, int requestCode) {

        Intent intent = new Intent(activity, PickPhotoActivity.class);
        intent.putParcelableArrayListExtra("PICKED_PHOTO_LIST", pickedPhotoList);
        activity.startActivityForResult(intent, requestCode);
    }
}
