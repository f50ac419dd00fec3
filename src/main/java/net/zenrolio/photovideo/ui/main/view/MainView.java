/*
 * Contract for the main screen, which receives a transition list and switches its loading and
 * recording states.
 */
package net.zenrolio.photovideo.ui.main.view;

import java.util.List;

import net.zenrolio.photovideo.data.model.transition.Transition;
import net.zenrolio.photovideo.ui.base.MvpView;

public interface MainView extends MvpView {

    void showList(List<Transition> transitions);

    void setLoading(boolean isLoading);

    void setRecording(boolean isRecording);

}
