package net.zenrolio.photovideo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * The host's part under Robolectric: the Facebook SDK binds the ad-id service, which Robolectric
 * answers with a null binder; declaring it unbindable lets the real application start. The native
 * graphics runtime sets up its buffer classes on first use; doing that here, on the main thread,
 * keeps the app's worker threads from racing to do it.
 */
public class HostApplication extends PhotoVideoApplication {

    @Override
    public void onCreate() {
        // This must happen before super.onCreate, because the Facebook SDK binds the service
        // during that call.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // A 1×1 ARGB_8888 bitmap is 4 bytes, so the buffer fits it exactly.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        super.onCreate();
    }
}
