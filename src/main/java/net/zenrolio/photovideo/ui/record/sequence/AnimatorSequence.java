/*
 * Runs a list of animators one after another on the recorder's bitmap, driven by elapsed times
 * passed in from the recorder. Each animator gets its own time origin: it is advanced at 0 on the
 * first frame it sees and at the offset from that start on later frames. When it reports done, the
 * next animator begins on the following frame. Once the list is exhausted, the sequence reports
 * success to the recorder.
 */
package net.zenrolio.photovideo.ui.record.sequence;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.recorder.FrameRecorder;

public class AnimatorSequence {
    private FrameRecorder recorder;
    private List<Animator> animators;
    private int index;
    private int startTime;
    private boolean pendingStart;

    public AnimatorSequence() {
        animators = new ArrayList<>();
        start();
    }

    public void start() {
        index = 0;
        startTime = 0;
        pendingStart = true;
    }

    public void setRecorder(FrameRecorder frameRecorder) {
        recorder = frameRecorder;
    }

    public void drawFrame(int elapsedTime) {
        // An empty list finishes on the very first frame.
        if (index >= animators.size()) {
            finish();
        } else {
            Animator animator = animators.get(index);
            if (pendingStart) {
                pendingStart = false;
                startTime = elapsedTime;
                animator.advance(0);
            } else {
                // e.g. an animator started at 1000 and drawn at 2016 is advanced by 1016.
                boolean finished = animator.advance(elapsedTime - startTime);
                if (finished) {
                    ++index;
                    pendingStart = true;
                }
            }
        }
    }

    private void finish() {
        recorder.onRecordFinished(true);
    }

    public void addAnimator(Animator animator) {
        // Requires setRecorder first, because the animator is handed the recorder's bitmap.
        animator.setBitmap(recorder.getBitmap());
        animators.add(animator);
    }

    public void addAnimators(List<Animator> animators) {
        for (Animator animator : animators) {
            addAnimator(animator);
        }
    }

    /**
     * Sum of each animator's own duration; the recorders use it for progress and the audio limit.
     */
    public int getDuration() {
        int duration = 0;
        for (Animator animator:animators) {
            duration += animator.getDuration();
        }
        return duration;
    }
}
