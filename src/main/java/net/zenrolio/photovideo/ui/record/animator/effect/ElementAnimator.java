package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Draws a band of its photo around the centre line with sawtooth edges; the teeth's tips lie the
 * range value times half the frame from the centre, their notches a sixth closer, so at 1.2 the
 * band covers the frame and at 0 nothing is left.
 */
public class ElementAnimator extends BitmapAnimator {

    public enum Direction {
        LEFT_RIGHT_TO_CENTER, TOP_BOTTOM_TO_CENTER
    }

    private static final int TEETH = 8;

    private float inRange;
    private float outRange;
    private Direction direction;
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ElementAnimator(BitmapSource creator) {
        super(creator);
    }

    public void setRange(float inRange, float outRange) {
        this.inRange = inRange;
        this.outRange = outRange;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        float value = inRange + (outRange - inRange) * input;
        // "across" runs toward the centre line, "along" runs beside it.
        boolean vertical = direction == Direction.TOP_BOTTOM_TO_CENTER;
        float across = vertical ? getHeight() : getWidth();
        float along = vertical ? getWidth() : getHeight();
        float tip = value * across / 2;
        // For across 100 and value 1.2, the tips lie 60 from the centre line and the notches 50.
        // The notches then reach the frame edge, which is why 1.2 covers the frame.
        float notch = tip * 5 / 6;
        // The path has 16 segments on each edge and 17 points. Even points are tips, odd points
        // are notches, and both edges start and end on a tip.
        float step = along / (TEETH * 2);
        path.reset();
        // One edge runs forward along the centre line and the other runs back, so the closed path
        // goes round the band once without crossing.
        for (int i = 0; i <= TEETH * 2; i++) {
            addPoint(vertical, across / 2 + (i % 2 == 0 ? tip : notch), step * i, i == 0);
        }
        for (int i = TEETH * 2; i >= 0; i--) {
            addPoint(vertical, across / 2 - (i % 2 == 0 ? tip : notch), step * i, false);
        }
        path.close();
        paint.setShader(new BitmapShader(getSourceBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }

    private void addPoint(boolean vertical, float across, float along, boolean first) {
        // For a vertical direction the band is horizontal, so "along" becomes x.
        float x = vertical ? along : across;
        float y = vertical ? across : along;
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }
}
