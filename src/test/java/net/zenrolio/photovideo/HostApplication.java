package net.zenrolio.photovideo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the Facebook SDK binds the ad-id service, which Robolectric
 * answers with a null binder; declaring it unbindable lets the real application start.
 */
public class HostApplication extends PhotoVideoApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
