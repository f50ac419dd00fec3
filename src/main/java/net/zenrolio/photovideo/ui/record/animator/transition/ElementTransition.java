/*
 * Transition that first draws creatorB's image through a StableAnimator, then lets an
 * ElementAnimator draw creatorA's image into the shared target bitmap on each step. Range and
 * direction are passed to that second animator.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;
import net.zenrolio.photovideo.ui.record.animator.effect.ElementAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class ElementTransition extends AnimatorSet {

    public ElementTransition(BitmapSource creatorA, BitmapSource creatorB) {
        super();

        StableAnimator stableAnimator = new StableAnimator(creatorB);
        addAnimator(stableAnimator);

        ElementAnimator animator = new ElementAnimator(creatorA);
        addAnimator(animator);
    }

    /**
     * Relies on the ElementAnimator being at index 1, as fixed by the constructor's add order.
     */
    public void setRange(float inRange, float outRange) {
        ((ElementAnimator)getAnimators().get(1)).setRange(inRange, outRange);
    }

    public void setDirection(ElementAnimator.Direction direction) {
        ((ElementAnimator)getAnimators().get(1)).setDirection(direction);
    }
}
