package net.zenrolio.photovideo.ui.record.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.recorder.FrameRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatorSequenceTest {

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

        for (int time : new int[]{40, 90, 140, 150, 360}) {
            recorder.drawFrame(time);
        }
        assertTrue(recorder.isRunning());
        recorder.drawFrame(370);
        assertEquals("[a0, a50, a100, b0, b210, finished true]", log.toString());
        assertFalse(recorder.isRunning());
    }
}
