/*
 * Checks TransitionSelector's two modes. With no transition set, or with a ShuffleTransition set,
 * repeated picks cover exactly the five effect classes. With a concrete transition set,
 * pickTransition returns that same instance each time.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.zenrolio.photovideo.data.model.transition.CircleTransition;
import net.zenrolio.photovideo.data.model.transition.CrossTransition;
import net.zenrolio.photovideo.data.model.transition.FanTransition;
import net.zenrolio.photovideo.data.model.transition.LadderTransition;
import net.zenrolio.photovideo.data.model.transition.SawtoothTransition;
import net.zenrolio.photovideo.data.model.transition.ShuffleTransition;
import net.zenrolio.photovideo.data.model.transition.Transition;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TransitionSelectorTest {

    private static Set<Class<?>> picks(TransitionSelector selector) {
        Set<Class<?>> picked = new HashSet<>();
        // If each effect were equally likely, the chance that one class is missed in 300 draws is
        // 5 × 0.8^300, below 1e-28, so a failure here is not bad luck.
        for (int i = 0; i < 300; i++) {
            picked.add(selector.pickTransition().getClass());
        }
        return picked;
    }

    /** Shuffle picks among all five effects; a set transition is always the one picked. */
    @Test
    public void shuffleOrChosenTransition() {
        Set<Class<?>> effects = new HashSet<Class<?>>(Arrays.asList(CircleTransition.class, CrossTransition.class,
                FanTransition.class, LadderTransition.class, SawtoothTransition.class));
        TransitionSelector selector = new TransitionSelector();
        // The expected set holds no ShuffleTransition, so within these draws shuffle must never
        // hand back itself.
        assertEquals(effects, picks(selector));

        Transition fan = new FanTransition();
        selector.setTransition(fan);
        for (int i = 0; i < 10; i++) {
            // assertSame requires the very instance passed to setTransition, not an equal copy.
            assertSame(fan, selector.pickTransition());
        }

        selector.setTransition(new ShuffleTransition());
        assertEquals(effects, picks(selector));
    }
}
