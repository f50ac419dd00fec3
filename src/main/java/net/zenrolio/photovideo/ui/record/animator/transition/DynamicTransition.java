/*
 * Transition that first draws creatorB's image through a StableAnimator, then lets a
 * DynamicAnimator draw creatorA's image into the shared target bitmap on each step. Range and
 * direction are passed to that second animator.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;
import net.zenrolio.photovideo.ui.record.animator.effect.DynamicAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class DynamicTransition extends AnimatorSet {

    public DynamicTransition(BitmapSource creatorA, BitmapSource creatorB) {
        super();

        StableAnimator stableAnimator = new StableAnimator(creatorB);
        addAnimator(stableAnimator);

        DynamicAnimator animator = new DynamicAnimator(creatorA);
        addAnimator(animator);
    }

    /**
     * Relies on the DynamicAnimator being at index 1, as fixed by the constructor's add order.
     */
    public void setRange(int inRange, int outRange) {
        ((DynamicAnimator)getAnimators().get(1)).setRange(inRange, outRange);
    }

    public void setDirection(DynamicAnimator.CrossDirection direction) {
        ((DynamicAnimator)getAnimators().get(1)).setDirection(direction);
    }
}
