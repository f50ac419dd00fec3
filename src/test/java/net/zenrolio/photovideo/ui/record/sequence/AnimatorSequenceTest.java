/*
 * Logs the elapse each child Animator receives in order to check two sequential containers:
 * AnimatorSequence driven as a FrameRecorder's frame provider, and SequenceTransition advanced
 * directly. Child durations add up, each child runs in its own slot, and the end is reported after
 * the last child runs out.
 */
package net.zenrolio.photovideo.ui.record.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.animator.transition.SequenceTransition;
import net.zenrolio.photovideo.ui.record.recorder.FrameRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatorSequenceTest {

    /**
     * Each advance call logs the name and the elapse it was given, then runs the normal advance.
     */
    private static Animator recording(int duration, final List<String> log, final String name) {
        Animator animator = new Animator() {
            @Override
            public boolean advance(int elapse) {
                log.add(name + elapse);
                return super.advance(elapse);
            }
        };
        animator.setDuration(duration);
        return animator;
    }

    /** Each clock starts at its first frame, hands over on the next frame, then the recorder is told. */
    @Test
    public void animatorsRunOneAfterAnother() {
        final List<String> log = new ArrayList<>();
        // startRecording is overridden to do nothing, so only drawFrame drives the sequence;
        // onRecordFinished logs its flag.
        FrameRecorder recorder = new FrameRecorder(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 25, 0) {
            @Override
            protected void startRecording() {
            }

            @Override
            public void onRecordFinished(boolean success) {
                log.add("finished " + success);
                super.onRecordFinished(success);
            }
        };
        AnimatorSequence sequence = new AnimatorSequence();
        recorder.setFrameProvider(sequence);
        sequence.addAnimator(recording(100, log, "a"));
        sequence.addAnimator(recording(200, log, "b"));
        recorder.start();
        assertEquals(300, sequence.getDuration());

        // Frame 40 fixes the start, so a gets 0. Frame 90 gives a50 and 140 gives a100, a's full
        // duration. At 150, b starts at 0. Frame 360 gives b210, past b's 200, yet the recorder is
        // still running.
        for (int time : new int[]{40, 90, 140, 150, 360}) {
            recorder.drawFrame(time);
        }
        assertTrue(recorder.isRunning());
        // Only this following frame ends the sequence and calls onRecordFinished(true).
        recorder.drawFrame(370);
        assertEquals("[a0, a50, a100, b0, b210, finished true]", log.toString());
        assertFalse(recorder.isRunning());
    }

    /** Slots of 300 and 500: boundaries go to the earlier child, past the end the last one ends. */
    @Test
    public void childrenPlayInTheirSlots() {
        List<String> log = new ArrayList<>();
        SequenceTransition sequence = new SequenceTransition();
        sequence.addAnimator(recording(300, log, "a"));
        sequence.addAnimator(recording(500, log, "b"));
        assertEquals(800, sequence.getDuration());

        // advance returns false up to 800: 0 and 300 go to a, 301 is b's 1, and 800 is b's 500. At
        // 1200, b is held at 500 and advance returns true.
        assertFalse(sequence.advance(0));
        assertFalse(sequence.advance(300));
        assertFalse(sequence.advance(301));
        assertFalse(sequence.advance(800));
        assertTrue(sequence.advance(1200));
        assertEquals("[a0, a300, b1, b500, b500]", log.toString());
    }
}
