/*
 * Describes the cross transition: a selection-dependent icon, a title string and an animator
 * factory. Each createAnimator call draws a random direction, so two calls may yield different
 * animations.
 */
package net.zenrolio.photovideo.data.model.transition;

import java.util.Random;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.effect.DynamicAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.animator.transition.DynamicTransition;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class CrossTransition extends Transition {

    @Override
    public int getIconRes() {
        return getSelected() ? R.mipmap.transition_cross_selected : R.mipmap.transition_cross_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_cross;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {

        SequenceTransition animator = new SequenceTransition();
        DynamicTransition compose = new DynamicTransition(currentCreator, nextCreator);
        compose.setDuration(1000);
        compose.setRange(0, 1);
        // nextInt(2) returns 0 or 1 with equal odds: 1 picks the split toward left and right, 0
        // the split toward top and bottom.
        if (new Random().nextInt(2) == 1) {
            compose.setDirection(DynamicAnimator.CrossDirection.CENTER_TO_LEFT_RIGHT);
        } else {
            compose.setDirection(DynamicAnimator.CrossDirection.CENTER_TO_TOP_BOTTOM);
        }
        animator.addAnimator(compose);

        // Added after the cross step, this animator is given only the next image; both steps use
        // the same duration of 1000.
        StableAnimator onlyRenderer = new StableAnimator(nextCreator);
        onlyRenderer.setDuration(1000);
        animator.addAnimator(onlyRenderer);

        return animator;
    }
}
