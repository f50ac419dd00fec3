/*
 * Transition that first draws creatorB's image through a StableAnimator, then lets a
 * LadderAnimator draw creatorA's image into the shared target bitmap on each step.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;
import net.zenrolio.photovideo.ui.record.animator.effect.LadderAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class LadderTransition extends AnimatorSet {

    public LadderTransition(BitmapSource creatorA, BitmapSource creatorB) {
        super();

        StableAnimator stableAnimator = new StableAnimator(creatorB);
        addAnimator(stableAnimator);

        LadderAnimator animator = new LadderAnimator(creatorA);
        addAnimator(animator);
    }

    /**
     * The ladder animator is at index 1, as fixed by the constructor's add order.
     */
    public void setDirection(LadderAnimator.Direction direction) {
        ((LadderAnimator)getAnimators().get(1)).setDirection(direction);
    }

}
