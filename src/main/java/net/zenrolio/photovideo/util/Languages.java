/*
 * Holds two parallel tables matched by index: display names from the language_array resource and
 * their locales. languageNames is read through the application context on first class load, so it
 * must not load before the application instance exists.
 */
package net.zenrolio.photovideo.util;

import java.util.Locale;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.R;

public class Languages {

    public static final String[] languageNames =
            PhotoVideoApplication.getAppContext().getResources().getStringArray(R.array.language_array);

    // Same order as languageNames
    public static final Locale[] locales = {
            Locale.ENGLISH,
            Locale.JAPAN,
            new Locale("ar", "eg", ""),
            Locale.FRANCE,
            Locale.KOREA,
            new Locale("pt", "pt", ""),
            new Locale("ru", "RU", ""),
            Locale.GERMANY,
            new Locale("es", "ES", ""),
            new Locale("hi", "in", ""),
            new Locale("in", "ID", ""),
            new Locale("th", "TH", ""),
            new Locale("tr", "TR", "")
    };
}
