package net.zenrolio.photovideo.ui.record.animator;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Draws onto the shared frame bitmap, and lazily obtains a second bitmap of the same size from the
 * BitmapSource.
 */
public abstract class BitmapAnimator extends Animator {

    private BitmapSource creator;
    private Bitmap bitmap2;
    private Canvas canvas;

    public BitmapAnimator(BitmapSource creator) {
        this.creator = creator;

        canvas = new Canvas();
    }

    @Override
    protected void applyInterpolation(float input) {
        canvas.setBitmap(getBitmap());
        draw(canvas, input);
        // Detaching the bitmap keeps the reused canvas from holding the frame bitmap between
        // draws.
        canvas.setBitmap(null);
    }

    protected abstract void draw(Canvas canvas, float input);

    public Bitmap getBitmap2() {
        if (bitmap2 == null) {
            bitmap2 = creator.getBitmap(getWidth(), getHeight());
        }
        return bitmap2;
    }

    @Override
    public void finish() {
        super.finish();

        // Dropping bitmap2 makes the next run request a fresh one from the source.
        bitmap2 = null;
    }
}
