/*
 * Sets up process-wide services when the app process starts: onCreate runs initialize, which
 * stores the singleton, installs the default font, starts the Facebook SDK, applies a language,
 * registers Crashlytics through Fabric and copies the bundled music assets into the external
 * cache. The steps run in a fixed order before any activity is created. Other code reaches the
 * application context through the static accessors, and getInstance yields null until onCreate has
 * run.
 */
package net.zenrolio.photovideo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import io.fabric.sdk.android.Fabric;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import net.zenrolio.photovideo.util.AppUtils;
import net.zenrolio.photovideo.util.Languages;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

public class PhotoVideoApplication extends Application {

    private static PhotoVideoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    private void initialize() {
        // Must come first, because Languages and AppUtils.createDcimFile reach the context through
        // getAppContext, and initLanguage loads Languages.
        instance = this;
        initFonts();
        initFacebook();
        initLanguage();
        initErrorReporting();
        copyMusicAssets();
    }

    private void initFonts() {
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }

    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void initLanguage() {
        // Fallback used when no device locale matches: the display name of the English entry.
        String localeString = getString(R.string.main_drawer_language_english);
        PhotoVideoPreferences preferences = new PhotoVideoPreferences(this);
        // On first start, pick the language matching the device locale
        if (preferences.getFirstStart().get()) {
            Configuration config = getResources().getConfiguration();
            for (int i = 0; i < Languages.locales.length; i++) {
                // Matching compares locale strings, so a device set to ja_JP equals Locale.JAPAN
                // at index 1 and picks languageNames[1].
                if (TextUtils.equals(config.locale.toString(), Languages.locales[i].toString())) {
                    localeString = Languages.languageNames[i];
                    break;
                }
            }
            preferences.getFirstStart().put(false);
        }
        // An empty value, the preference default, means nothing is saved yet, so the name just
        // chosen is stored; otherwise the saved name wins.
        if (TextUtils.isEmpty(preferences.getLocale().get())) {
            preferences.getLocale().put(localeString);
        } else {
            localeString = preferences.getLocale().get();
        }
        // The stored value is a display name, which setLocale maps back to a Locale.
        AppUtils.setLocale(getResources(), localeString);
    }

    private void initErrorReporting() {
        // Set up before the asset copy so IOExceptions from that step can be sent through
        // ErrorReporter.
        Fabric.with(this, new com.crashlytics.android.Crashlytics());
    }

    private void copyMusicAssets() {
        AppUtils.copyAssetsRecursive(this, "music");
    }

    public static PhotoVideoApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }
}
