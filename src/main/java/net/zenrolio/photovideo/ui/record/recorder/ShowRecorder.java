/*
 * Plays the sequence live for on-screen preview instead of encoding it. Frame zero is drawn at
 * once; after a 100 ms delay a Handler message loop redraws about every 16 ms, using wall-clock
 * time minus time spent paused, and pushes each finished frame to the ShowCallback. The loop stops
 * when the sequence reports completion or a draw throws, and onFinish is delivered once per run.
 */
package net.zenrolio.photovideo.ui.record.recorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import net.zenrolio.photovideo.util.ErrorReporter;

public class ShowRecorder extends FrameRecorder implements Handler.Callback {
    private ShowCallback showCallback;
    private Handler handler;
    private boolean stopped;
    private boolean paused;
    private long startTime;
    private long pauseStart;
    private int elapsed;
    private int pausedTotal;

    public interface ShowCallback {
        void onFrame(Bitmap bitmap);
    }

    public ShowRecorder(Bitmap bitmap, int frameRate, int bitRate) {
        super(bitmap, frameRate, bitRate);
        // Binds to the looper of the constructing thread, so ticks and callbacks run on that
        // thread.
        handler = new Handler(this);
    }

    @Override
    protected void startRecording()
    {
        stopped = false;
        paused = false;
        pausedTotal = 0;
        elapsed = 0;

        if (callback != null) {
            callback.onStart();
        }

        try {
            drawFrame(elapsed);
        } catch (Exception e) {
            onRecordFinished(false);
            ErrorReporter.logError(e);
            return;
        }

        notifyShow();

        //延迟100毫秒后，开始动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTime = SystemClock.elapsedRealtime();
                // Timing starts only here, so the 100 ms delay is not counted as elapsed time.
                handler.sendEmptyMessageDelayed(0, 16L);
            }
        }, 100L);
    }

    @Override
    public void onRecordFinished(boolean success) {
        super.onRecordFinished(success);
        // Ensures onFinish fires only once, even if completion is reported more than once.
        if (!stopped) {
            stopped = true;
            handler.removeMessages(0);
            if (callback != null) {
                callback.onFinish(success);
            }
        }
    }

    private void notifyShow() {
        if (showCallback != null) {
            showCallback.onFrame(getBitmap());
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            pauseStart = SystemClock.elapsedRealtime();
            handler.removeMessages(0);
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Shifts the time base so elapsed resumes where it stopped; e.g. a 500 ms pause makes
            // elapsed 500 less than the raw time since start.
            pausedTotal += SystemClock.elapsedRealtime() - pauseStart;
            handler.sendEmptyMessageDelayed(0, 16L);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The next tick is queued before drawing so that, if this frame finishes the
                // sequence, the removeMessages call in onRecordFinished cancels it and the loop
                // ends.
                handler.sendEmptyMessageDelayed(0, 16L);
                // e.g. startTime 1000, now 3500 and pausedTotal 500 give elapsed 2000.
                elapsed = (int)((SystemClock.elapsedRealtime() - pausedTotal) - startTime);
                try {
                    drawFrame(elapsed);
                } catch (Exception e) {
                    onRecordFinished(false);
                    ErrorReporter.logError(e);
                    break;
                }
                if(!stopped) {
                    notifyShow();
                }
                break;
        }
        return false;
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }
}
