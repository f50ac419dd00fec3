/*
 * Describes the circle transition choice for a picker: an icon that switches with the selected
 * flag, a title string, and a factory for the animator that moves from one image to the next.
 * createAnimator builds a fresh SequenceTransition on each call, so every call gets its own
 * animator objects.
 */
package net.zenrolio.photovideo.data.model.transition;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class CircleTransition extends Transition {

    @Override
    public int getIconRes() {
        // The selected flag inherited from Transition picks the highlighted icon over the normal
        // one.
        return getSelected() ? R.mipmap.transition_circle_selected : R.mipmap.transition_circle_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_circle;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {

        SequenceTransition animator = new SequenceTransition();
        net.zenrolio.photovideo.ui.record.animator.transition.CircleTransition compose =
                new net.zenrolio.photovideo.ui.record.animator.transition.CircleTransition(currentCreator, nextCreator);
        compose.setDuration(1000);
        compose.setRange(1.5f, 0);
        animator.addAnimator(compose);

        StableAnimator onlyRenderer = new StableAnimator(nextCreator);
        onlyRenderer.setDuration(1000);
        animator.addAnimator(onlyRenderer);

        return animator;
    }
}
