/*
 * Runs the main screen. initViews inflates the layout, finds the views and gives each list a
 * layout manager; initData then builds the adapters and both presenters, so listeners set in
 * initViews may use fields assigned later, because they only fire after onCreate returns. Photo
 * and music picks come back through onActivityResult, go to MainPresenter and restart the preview.
 * The MainView and RecorderView methods at the end are the callbacks the presenters drive, and
 * previewStarted, set only by hidePlayButton, guards each isShowRecording call.
 */
package net.zenrolio.photovideo.ui.main;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.data.model.transition.Transition;
import net.zenrolio.photovideo.ui.base.BaseActivity;
import net.zenrolio.photovideo.ui.main.adapter.LanguageAdapter;
import net.zenrolio.photovideo.ui.main.adapter.PhotoAdapter;
import net.zenrolio.photovideo.ui.main.adapter.TransitionAdapter;
import net.zenrolio.photovideo.ui.main.presenter.MainPresenter;
import net.zenrolio.photovideo.ui.main.presenter.TransitionListPresenter;
import net.zenrolio.photovideo.ui.main.view.MainView;
import net.zenrolio.photovideo.ui.main.view.RecorderView;
import net.zenrolio.photovideo.ui.main.widget.AboutDialog;
import net.zenrolio.photovideo.ui.main.widget.InspireUsDialog;
import net.zenrolio.photovideo.ui.main.widget.RecordDialog;
import net.zenrolio.photovideo.ui.music.MusicActivity;
import net.zenrolio.photovideo.ui.photo.PickPhotoActivity;
import net.zenrolio.photovideo.ui.record.view.ShowRecorderView;
import net.zenrolio.photovideo.ui.video.VideoPreviewActivity;
import net.zenrolio.photovideo.ui.widgets.titlebar.TitleBar;
import net.zenrolio.photovideo.util.AppUtils;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

/**
 * Launcher screen: previews the picked photos with the chosen transition and music, exports them
 * as a video, and holds the language, about and rating entries in a drawer.
 */
public class MainActivity extends BaseActivity implements MainView, RecorderView, View.OnClickListener {

    /**
     * The two request codes must differ, since onActivityResult tells the photo and music results
     * apart only by them.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_PICK_MUSIC = 2;

    private DrawerLayout drawerLayout;
    private View drawer;
    private View exportView;
    private ShowRecorderView recorderView;
    private View playView;
    private View loadingView;
    private RecyclerView photoList;
    private RecyclerView transitionList;
    private RecyclerView languageList;

    private PhotoAdapter photoAdapter;
    private TransitionAdapter transitionAdapter;
    private LanguageAdapter languageAdapter;
    private MainPresenter mainPresenter;
    private TransitionListPresenter transitionPresenter;
    /**
     * Created in showRecordProgress; showProgress and hideRecordProgress use it, so they must
     * follow that call.
     */
    private RecordDialog recordDialog;
    // Set once a preview recorder has started; isShowRecording throws before that.
    private boolean previewStarted;

    @Override
    protected void initViews() {
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer = findViewById(R.id.drawer);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new TitleBar.OnImageClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(drawer);
            }
        });
        titleBar.setRightImageClickListener(new TitleBar.OnImageClickListener() {
            @Override
            public void onClick(View v) {
                // mainPresenter is assigned later in initData; this listener reads the field at
                // tap time, after onCreate has finished.
                mainPresenter.exportVideo();
            }
        });
        // The title bar has no getter for its right image, so the export control is found by id.
        exportView = titleBar.findViewById(R.id.rightImage);

        recorderView = (ShowRecorderView) findViewById(R.id.recorder_view);
        recorderView.setOnClickListener(this);
        playView = findViewById(R.id.preview_play);
        loadingView = findViewById(R.id.loading);

        findViewById(R.id.add_photo).setOnClickListener(this);
        findViewById(R.id.music).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);

        photoList = (RecyclerView) findViewById(R.id.main_photo_list);
        // Photos and transitions scroll as horizontal strips, and the drawer's language list
        // scrolls vertically.
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        transitionList = (RecyclerView) findViewById(R.id.transition_list);
        transitionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        languageList = (RecyclerView) findViewById(R.id.language_list);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        photoAdapter = new PhotoAdapter(this);
        photoList.setAdapter(photoAdapter);

        transitionAdapter = new TransitionAdapter(this);
        transitionAdapter.setListener(new TransitionAdapter.TransitionClickListener() {
            @Override
            public void onTransitionClick(View v, int position) {
                // The adapter's selection is updated first, then the presenter gets the same
                // transition, so the highlighted item and the preview match before the preview
                // restarts.
                transitionAdapter.selectTransition(position);
                mainPresenter.setTransition(transitionAdapter.getTransition(position));
                mainPresenter.startPreview();
            }
        });
        transitionList.setAdapter(transitionAdapter);

        languageAdapter = new LanguageAdapter(this);
        languageAdapter.setListener(new LanguageAdapter.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(int position) {
                // The name is saved as the array shows it, which is the form setLocale compares.
                String language = languageAdapter.getLanguage(position);
                new PhotoVideoPreferences(MainActivity.this).getLocale().put(language);
                AppUtils.setLocale(getResources(), language);
                // Recreating the activity rebuilds the screen so every string is loaded again in
                // the new locale; onDestroy releases both presenters on the way.
                recreate();
            }
        });
        languageList.setAdapter(languageAdapter);

        mainPresenter = new MainPresenter();
        // The presenter holds this activity only weakly through ViewReference.
        mainPresenter.setView(this);

        // The loader marks shuffle as the selected transition.
        transitionPresenter = new TransitionListPresenter();
        transitionPresenter.setView(this);
        // The loading indicator is turned on before the load and off after it; the list itself
        // reaches the adapter through showList.
        transitionPresenter.showLoading();
        transitionPresenter.loadTransitions();
        transitionPresenter.showContent();
    }

    @Override
    public void onClick(View v) {
        // Ids without a case here are ignored.
        switch (v.getId()) {
            case R.id.recorder_view:
                togglePreview();
                break;
            case R.id.add_photo:
                // The photos already in the strip are passed on, so the picker opens with them.
                PickPhotoActivity.start(this, photoAdapter.getPhotos(), REQUEST_PICK_PHOTO);
                break;
            case R.id.music:
                MusicActivity.start(this, REQUEST_PICK_MUSIC);
                break;
            case R.id.about:
                new AboutDialog(this).show();
                break;
            case R.id.rate:
                showRateDialog();
                break;
        }
    }

    // A tap starts the preview when none runs, and otherwise pauses or resumes it.
    private void togglePreview() {
        // The && stops before isShowRecording while no preview has started.
        if (previewStarted && mainPresenter.isShowRecording()) {
            if (mainPresenter.isPaused()) {
                mainPresenter.resumePreview();
            } else {
                mainPresenter.pausePreview();
            }
        } else {
            mainPresenter.startPreview();
        }
    }

    private void showRateDialog() {
        InspireUsDialog dialog = new InspireUsDialog(this);
        dialog.setOkListener(new InspireUsDialog.OkListener() {
            @Override
            public void onOk() {
                // The listing opened is the one for this app's own package name.
                AppUtils.openStoreListing(MainActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one returning no data leaves the screen unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_PHOTO) {
            // The picked list is read from this extra key.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("PICKED_PHOTO_LIST");
            // A sequence needs photos, so an empty pick leaves the strip and the preview as they were.
            if (photos.isEmpty()) {
                return;
            }
            photoAdapter.setPhotos(photos);
            // The presenter gets its own copy, because releasing a sequence clears the list it was
            // given.
            mainPresenter.setPhotos(new ArrayList<>(photos));
            // The new photos take the transition still selected in the strip, not a default one.
            mainPresenter.setTransition(transitionAdapter.getSelectedTransition());
            mainPresenter.startPreview();
        } else if (requestCode == REQUEST_PICK_MUSIC) {
            Music music = data.getParcelableExtra("UPDATE_SELECTED_MUSIC");
            // The preview restarts at once so the chosen music is heard with the current photos.
            mainPresenter.setMusic(music);
            mainPresenter.startPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a video has been shared, the rating prompt is offered one time only.
        PhotoVideoPreferences preferences = new PhotoVideoPreferences(this);
        // The flag is stored before the dialog shows, so leaving or dismissing the dialog still
        // prevents it from appearing on a later resume.
        if (preferences.getVideoShared().get() && !preferences.getRatingShowed().get()) {
            preferences.getRatingShowed().put(true);
            showRateDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a preview that is running is paused, with the same guard as togglePreview.
        if (previewStarted && mainPresenter.isShowRecording()) {
            mainPresenter.pausePreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters are released here so they stop driving this activity once it is gone.
        mainPresenter.release();
        transitionPresenter.release();
    }

    @Override
    public void showList(List<Transition> transitions) {
        // Called with the loaded transitions, which replace the adapter's contents.
        transitionAdapter.setTransitions(transitions);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no space in the layout.
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    // The export control is usable only while the screen is ready to record.
    @Override
    public void setRecording(boolean isRecording) {
        // Disabled while recording is false, so a second export cannot start from the title bar.
        exportView.setEnabled(isRecording);
    }

    @Override
    public ShowRecorderView getRecorderView() {
        return recorderView;
    }

    // Shown while no preview runs; hidden while one runs.
    @Override
    public void showPlayButton() {
        playView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        // This is the only place previewStarted is set, so a preview counts as started once it has
        // hidden the play button.
        previewStarted = true;
        playView.setVisibility(View.GONE);
    }

    @Override
    public void showRecordProgress() {
        // A new dialog is made for each recording; the one before it is not kept.
        recordDialog = new RecordDialog(this);
        recordDialog.show();
    }

    @Override
    public void showProgress(int progress) {
        // The value is passed on unchanged; its range is whatever the recorder reports.
        recordDialog.setProgress(progress);
    }

    @Override
    public void hideRecordProgress() {
        recordDialog.dismiss();
    }

    @Override
    public void showVideo(String videoPath) {
        // Opens the preview screen for the finished video file.
        VideoPreviewActivity.start(this, videoPath);
    }
}
