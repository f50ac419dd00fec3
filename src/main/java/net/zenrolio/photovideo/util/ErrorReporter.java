package net.zenrolio.photovideo.util;

public class ErrorReporter {

    public static void logError(Throwable e) {
        // Every logged error is handed to the error reporting set up in the application class; it
        // must run after that setup.
        com.b.a.a_2.e().c.a(e);
    }

}
