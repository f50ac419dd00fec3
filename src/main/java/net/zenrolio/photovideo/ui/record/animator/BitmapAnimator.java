/*
 * Animator that redraws its target bitmap on each step through a subclass's draw, using one reused
 * Canvas. It lazily fetches a source image, sized to the target, from its BitmapSource and drops
 * it on finish.
 */
package net.zenrolio.photovideo.ui.record.animator;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public abstract class BitmapAnimator extends Animator {

    private BitmapSource creator;
    private Bitmap sourceBitmap;
    private Canvas canvas;

    public BitmapAnimator(BitmapSource creator) {
        this.creator = creator;

        canvas = new Canvas();
    }

    @Override
    protected void applyInterpolation(float input) {
        canvas.setBitmap(getBitmap());
        draw(canvas, input);
        canvas.setBitmap(null);
    }

    protected abstract void draw(Canvas canvas, float input);

    public Bitmap getSourceBitmap() {
        if (sourceBitmap == null) {
            // Uses the size recorded by setBitmap, so the target bitmap must be set first.
            sourceBitmap = creator.getBitmap(getWidth(), getHeight());
        }
        return sourceBitmap;
    }

    @Override
    public void finish() {
        super.finish();

        // Dropping sourceBitmap makes the next run request a fresh one from the source.
        sourceBitmap = null;
    }
}
