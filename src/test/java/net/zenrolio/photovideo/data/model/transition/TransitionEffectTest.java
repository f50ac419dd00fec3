/*
 * Renders each of five Transition effects between a solid red source and a solid blue source into
 * a 320x320 frame, then counts exact-colour pixels at fixed times. It expects a full red frame at
 * 0 ms, both colours at 500 ms, and a full blue frame at 1000, 1500 and 2500 ms, even though the
 * reported duration is 2000 ms. Each transition gets a new animator six times, so several random
 * directions are tried.
 */
package net.zenrolio.photovideo.data.model.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import net.zenrolio.photovideo.ui.record.animator.Animator;
import net.zenrolio.photovideo.ui.record.bitmap.BitmapSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitionEffectTest {

    private static final int SIZE = 320;

    /**
     * Each call returns a new bitmap of the requested size filled with one colour, so the frame's
     * pixels can be compared exactly.
     */
    private static BitmapSource solid(final int color) {
        return new BitmapSource() {
            @Override
            public Bitmap getBitmap(int width, int height) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                return bitmap;
            }
        };
    }

    /**
     * Matches whole ARGB values, alpha included. getPixels reads SIZE rows of SIZE pixels with a
     * stride of SIZE, so the frame must be at least SIZE by SIZE.
     */
    private static int count(Bitmap frame, int color) {
        int[] pixels = new int[SIZE * SIZE];
        frame.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        int n = 0;
        for (int pixel : pixels) {
            if (pixel == color) n++;
        }
        return n;
    }

    /** Each effect shows the current photo at 0, both midway, and the next one from 1000 ms on. */
    @Test
    public void effectsRevealTheNextPhoto() {
        Transition[] transitions = {new CircleTransition(), new CrossTransition(), new FanTransition(),
                new LadderTransition(), new SawtoothTransition()};
        int all = SIZE * SIZE;
        for (Transition transition : transitions) {
            // Cross, Ladder and Sawtooth pick a random direction per animator.
            for (int run = 0; run < 6; run++) {
                String name = transition.getClass().getSimpleName();
                Animator animator = transition.createAnimator(solid(Color.RED), solid(Color.BLUE));
                Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                animator.setBitmap(frame);
                // Every effect reports 2000 ms, although the checks below expect the frame to be
                // fully blue from 1000 ms on.
                assertEquals(name, 2000, animator.getDuration());

                animator.advance(0);
                assertEquals(name + " at 0", all, count(frame, Color.RED));
                animator.advance(500);
                // Midway, each colour must cover more than a tenth of the frame, 10240 of 102400
                // pixels, so an effect that has barely started or has nearly finished fails.
                assertTrue(name + " midway", count(frame, Color.RED) > all / 10);
                assertTrue(name + " midway", count(frame, Color.BLUE) > all / 10);
                // 2500 ms is past the 2000 ms duration, so the frame must also stay on the next
                // photo after the end.
                for (int time : new int[]{1000, 1500, 2500}) {
                    animator.advance(time);
                    assertEquals(name + " at " + time, all, count(frame, Color.BLUE));
                }
            }
        }
    }
}
