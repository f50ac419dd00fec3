package net.zenrolio.photovideo.ui.record.animator.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.zenrolio.photovideo.ui.record.animator.Animator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SequenceTransitionTest {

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

    /** Slots of 300 and 500: boundaries go to the earlier child, past the end the last one ends. */
    @Test
    public void childrenPlayInTheirSlots() {
        List<String> log = new ArrayList<>();
        SequenceTransition sequence = new SequenceTransition();
        sequence.addAnimator(recording(300, log, "a"));
        sequence.addAnimator(recording(500, log, "b"));
        assertEquals(800, sequence.getDuration());

        assertFalse(sequence.advance(0));
        assertFalse(sequence.advance(300));
        assertFalse(sequence.advance(301));
        assertFalse(sequence.advance(800));
        assertTrue(sequence.advance(1200));
        assertEquals("[a0, a300, b1, b500, b500]", log.toString());
    }
}
