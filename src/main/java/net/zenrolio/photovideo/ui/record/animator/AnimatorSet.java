/*
 * Runs child animators in parallel. advance hands the same elapsed time to every child and
 * finishes only when all of them have. setBitmap and setDuration are copied only to children
 * already added, so children must be added before those calls.
 */
package net.zenrolio.photovideo.ui.record.animator;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSet extends Animator {

    private List<Animator> animators = new ArrayList<>();

    @Override
    public boolean advance(int elapse) {
        // An empty set counts as finished on the first advance.
        boolean finished = true;
        for (Animator animator : animators) {
            boolean itemFinished = animator.advance(elapse);
            if (!itemFinished) {
                finished = false;
            }
        }

        if (finished) {
            finish();
        }
        return finished;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);

        for (Animator animator : animators) {
            animator.setBitmap(bitmap);
        }
    }

    @Override
    public void finish() {
        super.finish();
        for (Animator animator : animators) {
            animator.finish();
        }
    }

    @Override
    public int getDuration() {
        // The set's own duration is ignored; children of 300 and 500 give 500.
        int duration = 0;
        for (Animator animator : animators) {
            if (animator.getDuration() > duration) {
                duration = animator.getDuration();
            }
        }
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
        for (Animator animator : animators) {
            animator.setDuration(duration);
        }
    }

    public void addAnimator(Animator animator) {
        animators.add(animator);
    }

    public List<Animator> getAnimators() {
        return animators;
    }
}
