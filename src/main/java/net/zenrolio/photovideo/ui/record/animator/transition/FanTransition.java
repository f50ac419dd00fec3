/*
 * Transition that first draws creatorB's image through a StableAnimator, then lets a FanAnimator
 * draw creatorA's image into the shared target bitmap on each step.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;
import net.zenrolio.photovideo.ui.record.animator.effect.FanAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class FanTransition extends AnimatorSet {

    public FanTransition(BitmapSource creatorA, BitmapSource creatorB) {
        super();

        StableAnimator stableAnimator = new StableAnimator(creatorB);
        addAnimator(stableAnimator);

        FanAnimator animator = new FanAnimator(creatorA);
        addAnimator(animator);
    }

    /**
     * The fan animator sits at index 1, as fixed by the constructor's add order.
     */
    public void setRange(float inRange, float outRange) {
        ((FanAnimator)getAnimators().get(1)).setRange(inRange, outRange);
    }

}
