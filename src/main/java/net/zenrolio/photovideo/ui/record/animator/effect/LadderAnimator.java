package net.zenrolio.photovideo.ui.record.animator.effect;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import net.zenrolio.photovideo.ui.record.animator.BitmapAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

/**
 * Cuts its photo into strips in the given direction and clears them one after another, so the
 * cleared edge steps like a ladder: all of the photo shows at input 0, none at 1.
 */
public class LadderAnimator extends BitmapAnimator {

    public enum Direction {
        TOP_TO_BOTTOM, LEFT_TO_RIGHT
    }

    private static final int STEPS = 8;

    private Direction direction;
    private Paint paint = new Paint();

    public LadderAnimator(BitmapSource creator) {
        super(creator);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    protected void draw(Canvas canvas, float input) {
        float width = getWidth();
        float height = getHeight();
        paint.setShader(new BitmapShader(getSourceBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        for (int i = 0; i < STEPS; i++) {
            // Each strip clears over half the run, starting a little after the one before it.
            float cleared = Math.max(0, Math.min(1, input * 2 - (float) i / (STEPS - 1)));
            if (direction == Direction.LEFT_TO_RIGHT) {
                // Here the strips are columns ordered left to right, and each one clears from its
                // top down.
                canvas.drawRect(width * i / STEPS, height * cleared, width * (i + 1) / STEPS, height, paint);
            } else {
                canvas.drawRect(width * cleared, height * i / STEPS, width, height * (i + 1) / STEPS, paint);
            }
        }
    }
}
