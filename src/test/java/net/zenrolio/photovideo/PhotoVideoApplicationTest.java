/*
 * Runs the real application start under Robolectric for two device locales, then checks the saved
 * language name, the applied resource locale and, for French, the copied track.
 */
package net.zenrolio.photovideo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.zenrolio.photovideo.util.PhotoVideoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * The first start saves and applies the language matching the device locale and copies the
 * bundled track to the external cache.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoApplicationTest {

    @Test
    @Config(qualifiers = "fr-rFR")
    public void firstStartSavesDeviceLanguageAndCopiesTrack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The saved value is compared with the drawer's French label, so the test follows that
        // string resource rather than a fixed text.
        assertEquals(context.getString(R.string.main_drawer_language_fr), new PhotoVideoPreferences(context).getLocale().get());
        assertEquals(Locale.FRANCE, context.getResources().getConfiguration().locale);

        // The asset is counted one byte at a time and the count must equal the copied file's
        // length, so a partial copy fails.
        long size = 0;
        try (InputStream in = context.getAssets().open("music/A Little Story.mp3")) {
            while (in.read() != -1) {
                size++;
            }
        }
        File track = new File(Device.bundledTrack(context));
        assertEquals(size, track.length());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void unlistedDeviceLocaleFallsBackToEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        // For en-US the English entry and Locale.ENGLISH are expected, not a locale with a
        // country.
        assertEquals(context.getString(R.string.main_drawer_language_english), new PhotoVideoPreferences(context).getLocale().get());
        assertEquals(Locale.ENGLISH, context.getResources().getConfiguration().locale);
    }
}
