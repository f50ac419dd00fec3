/*
 * Plays children one after another. The duration is the sum of theirs, and advance drives only the
 * child whose slot holds the elapsed time, measured from that slot's start.
 */
package net.zenrolio.photovideo.ui.record.animator.transition;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.AnimatorSet;

import java.util.List;

public class SequenceTransition extends AnimatorSet {

    public SequenceTransition() {
        super();
    }

    @Override
    public int getDuration() {
        int duration = 0;
        for (Animator animator : getAnimators()) {
            duration += animator.getDuration();
        }
        return duration;
    }

    @Override
    public boolean advance(int elapse) {
        int duration = 0;

        // Advance only the child whose time slot contains elapse
        List<Animator> animators = getAnimators();
        for (Animator animator : animators) {
            int each = animator.getDuration();

            // With durations 400 and 600, elapse 700 advances the second child by 300, while
            // elapse 400 still goes to the first.
            if (elapse <= duration + each) {
                animator.advance(elapse - duration);
                return false;
            }

            duration += each;
        }

        // Past the total, only the last child is driven to its end and true is returned.
        Animator animator = animators.get(animators.size() - 1);
        animator.advance(animator.getDuration());
        return true;
    }
}
