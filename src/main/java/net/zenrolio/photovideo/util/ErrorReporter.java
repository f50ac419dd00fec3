/*
 * Sends a caught throwable to Crashlytics as a logged exception.
 */
package net.zenrolio.photovideo.util;

public class ErrorReporter {

    public static void logError(Throwable e) {
        com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
    }

}
