/*
 * Abstract base for the transition choices: it holds the selected flag that each subclass reads to
 * pick its icon, and declares the icon, title and animator factory they supply.
 */
package net.zenrolio.photovideo.data.model.transition;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public abstract class Transition {

    private boolean selected;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract int getIconRes();
    public abstract int getTitleRes();
    /** Builds the animation from the current image to the next one. */
    public abstract Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator);
}
