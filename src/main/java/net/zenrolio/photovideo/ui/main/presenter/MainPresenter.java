/*
 * Drives the main screen's slideshow. setPhotos builds a PhotoSequence of per-photo animators,
 * setTransition rebuilds them with a chosen transition, and setMusic swaps the
 * BackgroundMusicController track. startPreview plays those animators on a ShowRecorder given to
 * the view's recorder widget, with the music alongside; pausePreview and resumePreview toggle both
 * under a shared paused flag. exportVideo stops any preview or earlier export and records the same
 * animators and the music file into a timestamped mp4 with VideoRecorder; it then moves the file
 * to DCIM, requests a media scan and hands the path to the view.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.transition.Transition;
import net.zenrolio.photovideo.data.model.music.Music;
import net.zenrolio.photovideo.data.model.photo.Photo;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.main.view.RecorderView;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.sequence.AnimatorSequence;
import net.zenrolio.photovideo.ui.record.recorder.FrameRecorder;
import net.zenrolio.photovideo.ui.record.recorder.ShowRecorder;
import net.zenrolio.photovideo.ui.record.recorder.VideoRecorder;
import net.zenrolio.photovideo.ui.widgets.toast.ToastHelper;
import net.zenrolio.photovideo.util.AppUtils;
import net.zenrolio.photovideo.util.ErrorReporter;

public class MainPresenter extends ViewReference<RecorderView> {

    /**
     * Null until setPhotos is called; startPreview and exportVideo do nothing without it or when
     * it holds zero photos.
     */
    private PhotoSequence photoSequence;
    private ShowRecorder recorder;
    private VideoRecorder videoRecorder;
    /**
     * Guards pausePreview and resumePreview so that repeated calls do not pause or resume the
     * recorder and the music twice.
     */
    private boolean paused;
    private BackgroundMusicController musicController = new BackgroundMusicController();
    private String videoPath;

    public void startPreview() {
        if (photoSequence != null && photoSequence.getPhotoCount() > 0) {
            paused = false;
            // Any running preview is finished as unsuccessful before the field is overwritten with
            // a new recorder.
            stopPreview();
            recorder = new ShowRecorder(Bitmap.createBitmap(320,
                    320,
                    Bitmap.Config.ARGB_8888),
                    60,
                    1024000);
            recorder.setCallback(new FrameRecorder.RecorderCallback() {
                @Override
                public void onStart() {
                    getView().hidePlayButton();
                }

                @Override
                public void onFinish(boolean success) {
                    getView().showPlayButton();
                    // When the show finishes, the play button comes back and the music is stopped
                    // with it.
                    if (musicController != null) {
                        musicController.stop();
                    }
                }

                @Override
                public void onProgress(int progress) {
                }
            });
            getView().getRecorderView().setShowRecorder(recorder);
            AnimatorSequence frameProvider = new AnimatorSequence();
            recorder.setFrameProvider(frameProvider);
            // Preview and export take the same animator list from the sequence, so a setTransition
            // between them affects both.
            List<Animator> animators = photoSequence.getAnimators();
            frameProvider.addAnimators(animators);
            recorder.start();
            if (musicController != null) {
                musicController.start();
            }
        }
    }

    private void stopPreview() {
        if (recorder != null) {
            recorder.onRecordFinished(false);
        }
    }

    /**
     * Relies on a recorder existing; calling before startPreview throws at pause.
     */
    public void pausePreview() {
        if (!paused) {
            paused = true;
            if (musicController != null) {
                musicController.pause();
            }
            recorder.pause();
            // The play button is shown so the user can resume from the paused frame.
            getView().showPlayButton();
        }
    }

    public void resumePreview() {
        if (paused) {
            paused = false;
            if (musicController != null) {
                musicController.resume();
            }
            recorder.resume();
            getView().hidePlayButton();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isShowRecording(){
        return recorder.isRunning();
    }

    public void setPhotos(List<Photo> photos) {
        if (photoSequence != null) {
            photoSequence.release();
        }
        photoSequence = new PhotoSequence(photos);
    }

    public void setMusic(Music music) {
        if (musicController != null) {
            musicController.setMusic(music);
        }
    }

    public void setTransition(Transition transition) {
        if (photoSequence != null) {
            photoSequence.applyTransition(transition);
        }
    }

    public void exportVideo() {
        if (photoSequence != null && photoSequence.getPhotoCount() > 0) {
            // Starting, pausing and then finishing the preview leaves the preview recorder
            // finished, the music paused and the play button shown before export recording begins.
            startPreview();
            pausePreview();
            stopPreview();
            stopVideoRecording();
            // The timestamp gives each export its own file under the PHOTO_VIDEO folder of the
            // external cache.
            videoPath = PhotoVideoApplication.getAppContext().getExternalCacheDir() +
                    "/PHOTO_VIDEO/"
                    + AppUtils.getTimestamp() +
                    ".mp4";
            File video = new File(videoPath);
            // Any existing file at that path is removed and missing folders are created, so
            // createNewFile starts from an empty file.
            if (video.exists()) {
                video.delete();
            }
            File parent = video.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try {
                video.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, the error is logged and no recording starts.
                ErrorReporter.logError(e);
                return;
            }
            // An empty path is passed to the recorder when no track is set.
            String musicPath = "";
            if (musicController != null) {
                Music music = musicController.getMusic();
                if (music != null) {
                    musicPath = music.getPath();
                }
            }
            Bitmap recordBitmap = Bitmap.createBitmap(320,
                    320,
                    Bitmap.Config.ARGB_8888);
            videoRecorder = new VideoRecorder(videoPath,
                    musicPath,
                    recordBitmap,
                    50,
                    1024000);
            videoRecorder.setCallback(new FrameRecorder.RecorderCallback() {
                @Override
                public void onStart() {
                    getView().showRecordProgress();
                }

                @Override
                public void onFinish(boolean success) {
                    getView().hideRecordProgress();
                    if (success) {
                        final String exportedVideoPath = AppUtils.moveToDcim(videoPath);
                        // An empty result from moveToDcim is reported with a failure toast instead
                        // of showing the video.
                        if (TextUtils.isEmpty(exportedVideoPath)) {
                            Toast.makeText(PhotoVideoApplication.getAppContext(),
                                    R.string.main_video_record_failure,
                                    Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            AppUtils.scanMediaFile(PhotoVideoApplication.getAppContext(), exportedVideoPath);
                            getView().showVideo(exportedVideoPath);
                        }
                    } else {
                        ToastHelper.showToast(R.string.main_video_record_failure);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Progress values from the recorder go straight to the view.
                    getView().showProgress(progress);
                }
            });
            AnimatorSequence frameProvider = new AnimatorSequence();
            videoRecorder.setFrameProvider(frameProvider);
            List<Animator> animators = photoSequence.getAnimators();
            frameProvider.addAnimators(animators);
            videoRecorder.start();
        }
    }

    private void stopVideoRecording() {
        if (videoRecorder != null) {
            videoRecorder.onRecordFinished(false);
        }
    }

    public void release() {
        // Both recorders are finished before the sequence's lists are cleared and the music player
        // is released.
        stopPreview();
        stopVideoRecording();
        if (photoSequence != null) {
            photoSequence.release();
        }
        if (musicController != null) {
            musicController.release();
        }
    }
}
