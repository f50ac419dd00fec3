package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Draws a centred circle of its photo whose radius is the range value times half the frame width;
 * from 1.5 the circle covers a square frame's corners, at 0 nothing is left.
 */
public class CircleAnimator extends BitmapAnimator {

    private float inRange;
    private float outRange;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleAnimator(BitmapSource creator) {
        super(creator);
    }

    public void setRange(float inRange, float outRange) {
        this.inRange = inRange;
        this.outRange = outRange;
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        // The value moves linearly between the range ends. For example, in 0, out 1.5 and input
        // 0.5 give 0.75.
        float value = inRange + (outRange - inRange) * input;
        paint.setShader(new BitmapShader(getSourceBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // In a 100×100 frame, 1.5 gives radius 75, which passes the corners at about 70.7. A value
        // of 0 gives radius 0.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, value * getWidth() / 2, paint);
    }
}
