package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Draws a pie sector of its photo from twelve o'clock, sweeping the range value times 360
 * degrees: 1 is the whole photo, 0 none of it.
 */
public class FanAnimator extends BitmapAnimator {

    private float inRange;
    private float outRange;
    private RectF oval = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FanAnimator(BitmapSource creator) {
        super(creator);
    }

    public void setRange(float inRange, float outRange) {
        this.inRange = inRange;
        this.outRange = outRange;
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        // For example, range 1 to 0 at input 0.25 gives 0.75, a sweep of 270 degrees.
        float value = inRange + (outRange - inRange) * input;
        // Half the diagonal, so the sector reaches the frame's corners.
        float radius = (float) Math.hypot(getWidth(), getHeight()) / 2;
        // The oval is a square around the centre, so the sector is a true circle's rather than
        // stretched to the frame.
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setShader(new BitmapShader(getSourceBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // drawArc draws the whole oval for a sweep of 360 or more.
        canvas.drawArc(oval, -90, value * 360, true, paint);
    }
}
