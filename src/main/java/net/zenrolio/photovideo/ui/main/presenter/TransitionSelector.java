/*
 * Picks the transition for each photo pair. With a ShuffleTransition setting, which is the
 * default, each call creates a new random transition of one of five kinds; any other setting is
 * returned as it is.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import net.zenrolio.photovideo.data.model.transition.CircleTransition;
import net.zenrolio.photovideo.data.model.transition.CrossTransition;
import net.zenrolio.photovideo.data.model.transition.FanTransition;
import net.zenrolio.photovideo.data.model.transition.LadderTransition;
import net.zenrolio.photovideo.data.model.transition.SawtoothTransition;
import net.zenrolio.photovideo.data.model.transition.ShuffleTransition;
import net.zenrolio.photovideo.data.model.transition.Transition;

public class TransitionSelector {

    private Transition transition;

    public TransitionSelector() {
        transition = new ShuffleTransition();
    }

    public Transition pickTransition() {
        // The check is by type, so passing any ShuffleTransition to setTransition switches back to
        // random mode.
        if (transition instanceof ShuffleTransition) {
            return randomTransition();
        } else {
            // The same instance is returned for every pair.
            return transition;
        }
    }

    private Transition randomTransition() {
        // Math.random returns a value in [0, 1), so the index is 0 to 4; for example 0.73 × 5 =
        // 3.65 becomes 3, which gives a SawtoothTransition.
        int selector = (int) (Math.random() * 5);
        return createTransition(selector);
    }

    private Transition createTransition(int selector) {
        Transition transition;
        switch (selector) {
            case 0:
                transition = new CircleTransition();
                break;
            case 1:
                transition = new CrossTransition();
                break;
            case 2:
                transition = new FanTransition();
                break;
            case 3:
                transition = new SawtoothTransition();
                break;
            case 4:
                transition = new LadderTransition();
                break;
            // randomTransition never reaches this case, because its index always stays between 0
            // and 4.
            default:
                transition = new CircleTransition();
        }
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }
}
