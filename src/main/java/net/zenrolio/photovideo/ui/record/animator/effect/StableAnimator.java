package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.Canvas;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Draws its photo over the whole frame on every step; used under an effect and to hold a photo
 * still.
 */
public class StableAnimator extends BitmapAnimator {

    public StableAnimator(BitmapSource creator) {
        super(creator);
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        // The bitmap is drawn unscaled at the origin, so it fills the frame only when the source
        // matches the frame size.
        canvas.drawBitmap(getSourceBitmap(), 0, 0, null);
    }
}
