/*
 * Transition that first draws creatorB's image through a StableAnimator, then lets a
 * CircleAnimator draw creatorA's image into the shared target bitmap on each step.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;
import net.zenrolio.photovideo.ui.record.animator.effect.CircleAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class CircleTransition extends AnimatorSet {

    public CircleTransition(BitmapSource creatorA, BitmapSource creatorB) {
        super();

        StableAnimator stableAnimator = new StableAnimator(creatorB);
        addAnimator(stableAnimator);

        CircleAnimator animator = new CircleAnimator(creatorA);
        addAnimator(animator);
    }

    /**
     * The circle animator is at index 1, as fixed by the constructor's add order.
     */
    public void setRange(float inRange, float outRange) {
        ((CircleAnimator)getAnimators().get(1)).setRange(inRange, outRange);
    }

}
