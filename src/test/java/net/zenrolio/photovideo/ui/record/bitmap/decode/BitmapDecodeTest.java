/*
 * Checks bitmap decoding for recording with JPEGs written to the app cache. BitmapDecoder
 * centre-crops to the target's aspect ratio and applies EXIF rotation. BitmapPreloader decodes
 * ahead of the requested path and re-reads a file once its bitmap has left the kept set. Colours
 * are compared with a tolerance because JPEG compression shifts them.
 */
package net.zenrolio.photovideo.ui.record.bitmap.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapDecodeTest {

    /** Writes a JPEG of the background colour with a centre band of the other colour. */
    private static String jpeg(String name, int width, int height, int background, int band, boolean vertical)
            throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(band);
        if (vertical) {
            // A vertical band fills the middle half of the width, from x = width/4 to 3·width/4,
            // while a horizontal one fills the top half. For 200×100 the vertical band spans x 50
            // to 150.
            canvas.drawRect(width / 4, 0, width * 3 / 4, height, paint);
        } else {
            canvas.drawRect(0, 0, width, height / 2, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static void assertColor(String what, int expected, int actual) {
        // Sums the red, green and blue differences and accepts a total under 60 to absorb JPEG
        // error; alpha is not compared.
        assertTrue(what + ": " + Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60);
    }

    /** A landscape photo is centre-cropped to the target's shape; EXIF orientation turns it upright. */
    @Test
    public void decoderCropsAndRotates() throws Exception {
        BitmapDecoder decoder = new BitmapDecoder();
        String wide = jpeg("wide", 200, 100, Color.RED, Color.BLUE, true);
        // A 1:1 target on the 200×100 image keeps the centre 100×100 square, x 50 to 150, which is
        // all band, so every sampled column is blue.
        Bitmap cropped = decoder.decodeSampled(wide, 50, 50);
        assertEquals(50, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
        for (int x : new int[]{2, 25, 47}) {
            assertColor("cropped column " + x, Color.BLUE, cropped.getPixel(x, 25));
        }
        // A 2:1 target keeps the whole 2:1 photo: both red edges and the blue band between.
        Bitmap wider = decoder.decodeSampled(wide, 80, 40);
        // Scaled by 0.4, the band's x 50 to 150 lands at 20 to 60 of 80, so x 4 and 75 are red and
        // x 40 is blue.
        assertColor("left edge", Color.RED, wider.getPixel(4, 20));
        assertColor("band", Color.BLUE, wider.getPixel(40, 20));
        assertColor("right edge", Color.RED, wider.getPixel(75, 20));

        // Top half green, stored turned: ROTATE_90 shows it on the right of the top rows.
        String turned = jpeg("turned", 100, 100, Color.RED, Color.GREEN, false);
        ExifInterface exif = new ExifInterface(turned);
        // ORIENTATION_ROTATE_90 asks for a clockwise turn to show the image upright, which moves
        // the stored top half to the right side.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, decoder.readOrientation(turned));
        Bitmap upright = decoder.decodeSampled(turned, 50, 50);
        assertEquals(50, upright.getWidth());
        assertColor("right", Color.GREEN, upright.getPixel(45, 5));
        assertColor("left", Color.RED, upright.getPixel(5, 5));
    }

    private static int shade(int i) {
        // Gives each index its own colour; for example i = 2 yields rgb(64, 191, 0). Neighbours
        // differ by 64 in total, which is above the tolerance.
        return Color.rgb(i * 32, 255 - i * 32, 0);
    }

    private static void await(BitmapPreloader preloader) throws Exception {
        // Reads the private executor by reflection and blocks until an empty task submitted to it
        // has run. If the executor runs tasks one at a time in order, earlier queued decodes have
        // finished by then.
        Field field = BitmapPreloader.class.getDeclaredField("executor");
        field.setAccessible(true);
        ((ExecutorService) field.get(preloader)).submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    /** Decodes the next four ahead, keeps a window of six and re-decodes what fell out of it. */
    @Test
    public void preloaderDecodesAhead() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            paths.add(jpeg("photo" + i, 64, 64, shade(i), shade(i), true));
        }
        BitmapPreloader preloader = new BitmapPreloader(paths, 32, 32);
        // Deleting the first four files after the queued work means a load of photo 2 can succeed
        // only from memory.
        await(preloader);
        for (int i = 0; i < 4; i++) {
            new File(paths.get(i)).delete();
        }
        // Already decoded: the file is no longer needed.
        Bitmap second = preloader.loadBitmap(paths.get(2), 32, 32);
        assertEquals(32, second.getWidth());
        assertColor("photo 2", shade(2), second.getPixel(16, 16));

        // Loading photo 2 preloaded 4 to 6, pushing photo 0 out of the six kept.
        await(preloader);
        assertColor("photo 1", shade(1), preloader.loadBitmap(paths.get(1), 32, 32).getPixel(16, 16));
        // Photo 0's file is rewritten in blue, so a blue result shows the bitmap was decoded
        // afresh and not served from memory.
        jpeg("photo0", 64, 64, Color.BLUE, Color.BLUE, true);
        assertColor("photo 0 again", Color.BLUE, preloader.loadBitmap(paths.get(0), 32, 32).getPixel(16, 16));
        // Lets any decodes queued by this last load finish before the test ends.
        await(preloader);
    }
}
