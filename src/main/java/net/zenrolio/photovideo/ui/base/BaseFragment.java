package net.zenrolio.photovideo.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the picker fragments: initViews and initData run once the view from createView is set,
 * so both can read getView().
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass only inflates here. initViews and initData wait for onViewCreated, when
        // getView() returns this view.
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the fragment's view is recreated, so both hooks must tolerate
        // running more than once per fragment.
        initViews();
        initData();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    protected abstract void initData();
}
