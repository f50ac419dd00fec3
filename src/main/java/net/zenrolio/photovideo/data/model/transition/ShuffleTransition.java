/*
 * Describes the shuffle transition for the picker: its icon follows the selected flag and its
 * title is a fixed string resource.
 */
package net.zenrolio.photovideo.data.model.transition;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

public class ShuffleTransition extends Transition {

    @Override
    public int getIconRes() {
        // Selected gives the highlighted shuffle icon, otherwise the normal one.
        return getSelected() ? R.mipmap.transition_shuffle_selected : R.mipmap.transition_shuffle_normal;
    }

    @Override
    public int getTitleRes() {
        return R.string.transition_shuffle;
    }

    @Override
    public Animator createAnimator(BitmapSource currentCreator, BitmapSource nextCreator) {
        return null;
    }
}
