/*
 * Base for anything that renders an AnimatorSequence frame by frame into one fixed bitmap. start()
 * resets the sequence, caches its total duration and hands over to the subclass's
 * startRecording(), which then calls drawFrame repeatedly with an elapsed time. drawFrame clears
 * the shared bitmap before the sequence paints on it. The sequence ends the run by calling
 * onRecordFinished, which clears the running flag.
 */
package net.zenrolio.photovideo.ui.record.recorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import net.zenrolio.photovideo.ui.record.sequence.AnimatorSequence;

public abstract class FrameRecorder {
    public interface RecorderCallback {
        void onStart();
        void onProgress(int progress);
        void onFinish(boolean success);
    }

    protected int width;
    protected int height;
    protected int frameRate;
    protected int bitRate;
    protected Bitmap bitmap;
    protected int clearColor;
    protected int frameIntervalMs;
    protected int durationMs;
    protected boolean running;

    protected RecorderCallback callback;
    protected AnimatorSequence frameProvider;

    public FrameRecorder(Bitmap bitmap, int frameRate, int bitRate) {
        this.bitmap = bitmap;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        // Integer milliseconds between frames, e.g. 1000 / 30 = 33; frameRate must be nonzero.
        frameIntervalMs = 1000 / this.frameRate;
        clearColor = Color.BLACK;
    }

    /**
     * Must be called before start() and before animators are added, since the sequence reads this
     * recorder's bitmap when each animator is added.
     */
    public void setFrameProvider(AnimatorSequence frameProvider) {
        this.frameProvider = frameProvider;
        this.frameProvider.setRecorder(this);
    }
    protected abstract void startRecording();

    /**
     * Throws if a run is still active; the flag is only reset by onRecordFinished.
     */
    public void start() {
        if (running)
            throw new IllegalStateException();

        running = true;

        frameProvider.start();
        durationMs = frameProvider.getDuration();

        startRecording();
    }

    public void drawFrame(int elapsedTime) {
        clearCanvas();
        if (frameProvider != null)
            frameProvider.drawFrame(elapsedTime);
    }

    private void clearCanvas() {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(clearColor);
        // Detaches the bitmap so the temporary canvas keeps no reference to it.
        canvas.setBitmap(null);
    }

    public void onRecordFinished(boolean success) {
        running = false;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }
}
