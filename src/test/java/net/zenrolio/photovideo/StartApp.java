/*
 * Fills the emulated media store through Device with three photos in two buckets and the bundled
 * track. It then launches the activity that the manifest names as launcher and lets the main
 * looper run. Finally it draws the window's decor view into a bitmap and writes it as a PNG under
 * the working directory. Device.mount is called before any of the add calls.
 */
package net.zenrolio.photovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the real application and its launcher activity in Robolectric, with a media store
 * holding a few photos and the bundled track, and saves the window as target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Device.mount();
        // The last argument differs for each photo (3000, 2000, 1000). LoaderTest expects the
        // photo given the larger value to be listed first, so the red one should lead the Camera
        // bucket.
        Device.addPhoto(context, "Camera", Color.rgb(0xe5, 0x39, 0x35), 3000);
        Device.addPhoto(context, "Camera", Color.rgb(0x1e, 0x88, 0xe5), 2000);
        Device.addPhoto(context, "Trips", Color.rgb(0xfd, 0xd8, 0x35), 1000);
        Device.addMusic(context, Device.bundledTrack(context), "A Little Story", "Photo Video");

        // The launcher is looked up from the manifest rather than named directly, so the picture
        // is of whatever activity is declared as launcher. If no launcher existed, launch would be
        // null and the next line would throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper afterwards runs any work posted during startup, so the drawn frame includes it.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // The size comes from the qualifiers: 360dp by 640dp at xhdpi, 2 px per dp, so the bitmap
        // is about 720x1280.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(screen));
        File out = new File(System.getProperty("user.dir"), "target/screens/main.png");
        // mkdirs creates target/screens when it is missing. The PNG quality of 100 has no effect,
        // because PNG is lossless.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Main screen saved to " + out);
    }
}
