/*
 * Describes the sawtooth transition: an icon picked by the selected flag, a title string and a
 * factory that builds an element step over both images followed by a step on the next image only.
 */
package net.zenrolio.photovideo.data.model.transition;

import java.util.Random;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.effect.ElementAnimator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.animator.transition.ElementTransition;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class SawtoothTransition extends Transition {

    @Override
    public int getIconRes() {
        return getSelected() ? R.mipmap.transition_sawtooth_selected : R.mipmap.transition_sawtooth_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_sawtooth;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {

        SequenceTransition animator = new SequenceTransition();
        ElementTransition compose = new ElementTransition(currentCreator, nextCreator);
        compose.setDuration(1000);
        // The range runs from 1.2 down to 0, between the fan's starting value of 1 and the
        // circle's 1.5.
        compose.setRange(1.2f, 0);
        // nextInt(2) gives 1 for the left-and-right-to-center direction and 0 for
        // top-and-bottom-to-center, each half the time, drawn anew per call.
        if (new Random().nextInt(2) == 1) {
            compose.setDirection(ElementAnimator.Direction.LEFT_RIGHT_TO_CENTER);
        } else {
            compose.setDirection(ElementAnimator.Direction.TOP_BOTTOM_TO_CENTER);
        }
        animator.addAnimator(compose);

        StableAnimator onlyRenderer = new StableAnimator(nextCreator);
        onlyRenderer.setDuration(1000);
        animator.addAnimator(onlyRenderer);

        return animator;
    }
}
