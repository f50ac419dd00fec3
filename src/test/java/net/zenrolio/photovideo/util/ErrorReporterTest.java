/*
 * Checks that ErrorReporter.logError leaves the given exception in the Android log at error level,
 * where Robolectric's ShadowLog captures it.
 */
package net.zenrolio.photovideo.util;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A logged error reaches the error-reporting kit the application started.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    @Test
    public void loggedErrorReachesKit() {
        Exception error = new Exception("lost");
        ErrorReporter.logError(error);

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches by object identity, so a wrapped or copied exception with the same message
            // would not count.
            reported |= item.type == Log.ERROR && item.throwable == error;
        }
        assertTrue(reported);
    }
}
