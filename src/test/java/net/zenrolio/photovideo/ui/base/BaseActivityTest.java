/*
 * Opens MusicActivity and checks that its title TextView uses the typeface loaded from the app's
 * Roboto font asset rather than the platform default.
 */
package net.zenrolio.photovideo.ui.base;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.widget.TextView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.music.MusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    /** Screens draw their text in the application's asset font. */
    @Test
    public void textUsesTheConfiguredFont() {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.title);
        Typeface font = TypefaceUtils.load(activity.getAssets(), "fonts/Roboto-Regular.ttf");
        // assertSame holds because Calligraphy's TypefaceUtils.load caches typefaces by asset
        // path, so the same instance is returned for the same path.
        assertSame(font, title.getTypeface());
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
    }
}
