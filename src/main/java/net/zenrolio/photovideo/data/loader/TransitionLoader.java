/*
 * Supplies a fixed list of six transitions in this order: Shuffle, Circle, Cross, Fan, Sawtooth,
 * Ladder. Shuffle is marked selected, so a freshly loaded list starts with it as the choice. Each
 * call builds new instances, so any selection made on an earlier list does not carry over.
 */
package net.zenrolio.photovideo.data.loader;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.transition.CircleTransition;
import net.zenrolio.photovideo.data.model.transition.CrossTransition;
import net.zenrolio.photovideo.data.model.transition.FanTransition;
import net.zenrolio.photovideo.data.model.transition.LadderTransition;
import net.zenrolio.photovideo.data.model.transition.SawtoothTransition;
import net.zenrolio.photovideo.data.model.transition.ShuffleTransition;
import net.zenrolio.photovideo.data.model.transition.Transition;

public class TransitionLoader extends BaseLoader<Transition> {
    public List<Transition> loadTransitions() {
        List<Transition> transitionList = new ArrayList<>();

        ShuffleTransition shuffleTransition = new ShuffleTransition();
        // Only Shuffle gets setSelected(true) here; the others keep whatever their constructors
        // set.
        shuffleTransition.setSelected(true);
        transitionList.add(shuffleTransition);

        CircleTransition circleTransition = new CircleTransition();
        transitionList.add(circleTransition);

        CrossTransition crossTransition = new CrossTransition();
        transitionList.add(crossTransition);

        FanTransition fanTransition = new FanTransition();
        transitionList.add(fanTransition);

        SawtoothTransition sawtoothTransition = new SawtoothTransition();
        transitionList.add(sawtoothTransition);

        LadderTransition ladderTransition = new LadderTransition();
        transitionList.add(ladderTransition);

        return transitionList;
    }
}
