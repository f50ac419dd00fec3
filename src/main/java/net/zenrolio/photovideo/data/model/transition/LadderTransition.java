/*
 * Describes the ladder transition: a selection-dependent icon, a title string and an animator
 * factory whose direction is chosen at random on each call.
 */
package net.zenrolio.photovideo.data.model.transition;

import java.util.Random;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.effect.LadderAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class LadderTransition extends Transition {

    @Override
    public int getIconRes() {
        return getSelected() ? R.mipmap.transition_ladder_selected : R.mipmap.transition_ladder_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_ladder;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {

        SequenceTransition animator = new SequenceTransition();
        net.zenrolio.photovideo.ui.record.animator.transition.LadderTransition compose =
                new net.zenrolio.photovideo.ui.record.animator.transition.LadderTransition(currentCreator, nextCreator);
        // Unlike the circle, cross, fan and sawtooth steps, no range is set on this step; only the
        // duration and a direction are given.
        compose.setDuration(1000);
        // A 1 from nextInt(2) gives top-to-bottom and a 0 gives left-to-right, so each has even
        // odds.
        if (new Random().nextInt(2) == 1) {
            compose.setDirection(LadderAnimator.Direction.TOP_TO_BOTTOM);
        } else {
            compose.setDirection(LadderAnimator.Direction.LEFT_TO_RIGHT);
        }
        animator.addAnimator(compose);

        // The second step is given only nextCreator, so it works from the next image alone.
        StableAnimator onlyRenderer = new StableAnimator(nextCreator);
        onlyRenderer.setDuration(1000);
        animator.addAnimator(onlyRenderer);

        return animator;
    }
}
