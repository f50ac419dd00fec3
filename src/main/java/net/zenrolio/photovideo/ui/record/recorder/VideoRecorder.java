/*
 * Encodes the sequence into an MP4 file on a background thread, stepping frames by frameIntervalMs
 * rather than by real time. Each loop pass draws a frame, copies the bitmap pixels into an
 * FFmpegFrameRecorder as H.264 video, and interleaves audio frames read from a separate file. That
 * file is reopened from the start whenever it runs out. Start, progress and finish callbacks are
 * posted to the main looper, so listeners run on the UI thread while encoding runs elsewhere. The
 * loop ends when the sequence calls onRecordFinished or an exception is thrown, and the encoder
 * and grabber are released in either case.
 */
package net.zenrolio.photovideo.ui.record.recorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import net.zenrolio.photovideo.util.ErrorReporter;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;

public class VideoRecorder extends FrameRecorder {
    private String videoPath;
    private String audioPath;
    private FFmpegFrameRecorder muxer;
    private FrameGrabber audioGrabber;
    private Frame frameBuffer;
    private boolean finished;
    /**
     * Advances by frameIntervalMs per frame and serves both as the elapsed time passed to
     * drawFrame and as the timestamp given to the muxer.
     */
    private int timestampUs;
    /**
     * Incremented on the main thread by postProgress runnables; the recording thread compares it
     * with audioSyncLimit.
     */
    private int frameCount;
    private Handler mainHandler;
    private int totalFrames;
    private int audioSyncLimit;

    public VideoRecorder(String videoPath, String audioPath, Bitmap bitmap, int frameRate, int bitRate) {
        super(bitmap, frameRate, bitRate);
        this.videoPath = videoPath;
        this.audioPath = audioPath;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void startRecording() {
        finished = false;
        timestampUs = 0;
        frameCount = 0;

        // Integer division truncates, e.g. 2500 ms at 30 fps gives 2 * 30 = 60; this value is only
        // the progress denominator.
        totalFrames = (durationMs / 1000) * frameRate;
        // Audio stops being written once frameCount passes this limit; like totalFrames, it counts
        // only whole seconds of the duration.
        audioSyncLimit = (int)((durationMs / 1000) * 38.4F);

        Thread recordThread = new Thread() {
            @Override
            public void run() {
                postStart();
                try {
                    initRecorders();
                    while (!finished) {
                        postProgress();
                        // Drawing can finish the sequence, which sets finished through
                        // onRecordFinished; the check below then drops that frame instead of
                        // encoding it.
                        drawFrame(timestampUs);
                        if (finished) {
                            break;
                        }
                        writeVideoFrame();
                        if (frameCount <= audioSyncLimit) {
                            writeAudioFrame();
                        }
                        timestampUs += frameIntervalMs;
                    }
                } catch (Exception e) {
                    // A failure posts onFinish(false) and returns, so the success post below is
                    // skipped; the finally block still releases the muxer and grabber on both
                    // paths.
                    onRecordFinished(false);
                    postFinish(false);
                    ErrorReporter.logError(e);
                    return;
                } finally {
                    releaseResources();
                }
                postFinish(true);
            }
        };
        // Just under Thread.MAX_PRIORITY (10).
        recordThread.setPriority(9);
        recordThread.start();
    }

    private void postStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyStart();
            }
        });
    }

    private void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void initRecorders() {
        try {
            audioGrabber = new FFmpegFrameGrabber(audioPath);
            audioGrabber.start();

            // The output takes its audio channel count and sample rate from the source audio, so
            // the grabber has to be started first.
            muxer = new FFmpegFrameRecorder(videoPath, width, height, audioGrabber.getAudioChannels());
            muxer.setFormat("mp4");
            muxer.setVideoCodec(org.bytedeco.ffmpeg.global.avcodec.AV_CODEC_ID_H264);
            muxer.setSampleRate(audioGrabber.getSampleRate());
            muxer.setFrameRate(frameRate);
            // e.g. 720 x 1280 gives 9,216,000 bits per second.
            muxer.setVideoBitrate(width * height * 10);
            muxer.setVideoQuality(4.0);
            // One 8-bit, 4-channel image plane the size of the bitmap; each frame's pixels are
            // copied into it.
            frameBuffer = new Frame(width, height, 8, 4);
            muxer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void writeVideoFrame() {
        // position(0) rewinds the plane so the copy starts at its beginning; the clear() after
        // recording resets it for the next frame.
        bitmap.copyPixelsToBuffer(frameBuffer.image[0].position(0));
        // Only moves the muxer's timestamp forward, never back.
        if (timestampUs > muxer.getTimestamp()) {
            muxer.setTimestamp(timestampUs);
        }
        try {
            muxer.record(frameBuffer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        frameBuffer.image[0].clear();
    }

    private void writeAudioFrame() {
        try {
            Frame samples = audioGrabber.grab();
            // reopen the audio from the beginning once it runs out
            if (samples == null)
            {
                audioGrabber.stop();
                audioGrabber.release();
                audioGrabber = new FFmpegFrameGrabber(audioPath);
                audioGrabber.start();
                samples = audioGrabber.grab();
            }
            // Frames that carry no audio samples are skipped.
            if (samples != null && samples.samples != null) {
                muxer.record(samples);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void postProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                frameCount++;
                // e.g. frameCount 30 of totalFrames 60 gives 50; values above 100 are clamped
                // because frames can outnumber the truncated totalFrames.
                int progress = (int)(frameCount * 1.0f / totalFrames * 100);
                if (progress > 100)
                    progress = 100;
                notifyProgress(progress);
            }
        });
    }

    private void notifyProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onRecordFinished(boolean success) {
        super.onRecordFinished(success);
        // Only sets the flag; the recording thread sees it after its current drawFrame call
        // returns.
        if (!finished) {
            finished = true;
        }
    }

    /**
     * Each resource is nulled after release, so later calls skip it; any error here is only
     * logged.
     */
    private void releaseResources() {
        try {
            if (muxer != null) {
                muxer.stop();
                muxer.release();
                muxer = null;
            }
            if (audioGrabber != null) {
                audioGrabber.stop();
                audioGrabber.release();
                audioGrabber = null;
            }
            if (frameBuffer != null && frameBuffer.image != null) {
                frameBuffer.image[0].clear();
                frameBuffer.image[0] = null;
                frameBuffer.image = null;
            }
        } catch (Exception e) {
            ErrorReporter.logError(e);
        }
    }

    private void postFinish(final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyFinish(success);
            }
        });
    }

    private void notifyFinish(boolean success) {
        if (callback != null) {
            callback.onFinish(success);
        }
    }
}
