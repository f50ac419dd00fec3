package net.zenrolio.photovideo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the screens: subclasses set their content in initViews, which runs before initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context applies the default font set up in the application.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews sets the content view, and the lookups that initData relies on need it, so the
        // order must stay.
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();
}
