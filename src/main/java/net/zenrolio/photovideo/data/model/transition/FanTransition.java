/*
 * Describes the fan transition: an icon chosen by the selected flag, a title string and a factory
 * that pairs a fan step over both images with a step holding only the next image.
 */
package net.zenrolio.photovideo.data.model.transition;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.effect.StableAnimator;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class FanTransition extends Transition {

    @Override
    public int getIconRes() {
        return getSelected() ? R.mipmap.transition_fan_selected : R.mipmap.transition_fan_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_fan;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {

        SequenceTransition animator = new SequenceTransition();
        net.zenrolio.photovideo.ui.record.animator.transition.FanTransition compose =
                new net.zenrolio.photovideo.ui.record.animator.transition.FanTransition(currentCreator, nextCreator);
        compose.setDuration(1000);
        // The range goes from 1 down to 0, where the circle transition uses 1.5 to 0 and the cross
        // one 0 to 1.
        compose.setRange(1f, 0f);
        animator.addAnimator(compose);

        StableAnimator onlyRenderer = new StableAnimator(nextCreator);
        onlyRenderer.setDuration(1000);
        animator.addAnimator(onlyRenderer);

        return animator;
    }
}
