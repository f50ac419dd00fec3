/*
 * Builds each frame from two drawPart calls, each copying one half of the photo to the same place
 * shifted outward along the chosen axis, the shift growing linearly from inRange to outRange as
 * input goes from 0 to 1.
 */
package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Splits its photo at the centre and moves the halves apart by the range value times half the
 * frame: 0 is the whole photo, 1 both halves out of the frame.
 */
public class DynamicAnimator extends BitmapAnimator {

    public enum CrossDirection {
        CENTER_TO_LEFT_RIGHT, CENTER_TO_TOP_BOTTOM
    }

    /**
     * Whole numbers only, so a range can run from 0 to 1 but cannot end part way between.
     */
    private int inRange;
    private int outRange;
    private CrossDirection direction;
    private Rect src = new Rect();
    private Rect dst = new Rect();

    public DynamicAnimator(BitmapSource creator) {
        super(creator);
    }

    public void setRange(int inRange, int outRange) {
        this.inRange = inRange;
        this.outRange = outRange;
    }

    public void setDirection(CrossDirection direction) {
        this.direction = direction;
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        float value = inRange + (outRange - inRange) * input;
        Bitmap bitmap = getSourceBitmap();
        int width = getWidth();
        int height = getHeight();
        // Any other direction, null included, splits top from bottom.
        if (direction == CrossDirection.CENTER_TO_LEFT_RIGHT) {
            // With width 720 and value 0.5 the offset is 180: the left half moves to -180..180 and
            // the right half to 540..900, and the parts past the frame fall off the canvas.
            int offset = (int) (value * width / 2);
            drawPart(canvas, bitmap, 0, 0, width / 2, height, -offset, 0);
            drawPart(canvas, bitmap, width / 2, 0, width, height, offset, 0);
        } else {
            int offset = (int) (value * height / 2);
            drawPart(canvas, bitmap, 0, 0, width, height / 2, 0, -offset);
            drawPart(canvas, bitmap, 0, height / 2, width, height, 0, offset);
        }
    }

    private void drawPart(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, int dx, int dy) {
        src.set(left, top, right, bottom);
        dst.set(src);
        dst.offset(dx, dy);
        canvas.drawBitmap(bitmap, src, dst, null);
    }
}
