/*
 * Base for timed animations that hold a target bitmap. advance turns elapsed time into progress,
 * clamps it at 1, maps it through the interpolator (linear by default) and hands the result to
 * applyInterpolation. Once progress reaches 1, it calls finish and returns true.
 */
package net.zenrolio.photovideo.ui.record.animator;

import android.graphics.Bitmap;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class Animator {

    private int duration;
    private Bitmap bitmap;
    private int width;
    private int height;

    private Interpolator interpolator = new LinearInterpolator();

    public boolean advance(int elapse) {
        // For example, elapse 250 with duration 1000 gives 0.25, while elapse 1500 clamps to 1 and
        // finishes.
        float input = (float) elapse / duration;

        if (input > 1) input = 1;

        float interpolation = interpolator.getInterpolation(input);

        applyInterpolation(interpolation);

        boolean finished = (input >= 1);
        if (finished) {
            finish();
        }
        return finished;
    }

    protected void applyInterpolation(float interpolation) {}

    public void finish() {}

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
