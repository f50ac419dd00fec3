/*
 * Loads the transition list with TransitionLoader on the calling thread and hands it to the
 * MainView. It also switches the view between loading and recording states, and showLoading and
 * showContent always set the two flags opposite to each other.
 */
package net.zenrolio.photovideo.ui.main.presenter;

import java.util.List;

import net.zenrolio.photovideo.data.loader.TransitionLoader;
import net.zenrolio.photovideo.data.model.transition.Transition;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.main.view.MainView;

public class TransitionListPresenter extends ViewReference<MainView> {

    public void loadTransitions() {
        TransitionLoader loader = new TransitionLoader();
        List<Transition> transitions = loader.loadTransitions();
        getView().showList(transitions);
    }

    public void showLoading() {
        getView().setLoading(true);
        getView().setRecording(false);
    }

    public void showContent() {
        getView().setRecording(true);
        getView().setLoading(false);
    }
}
