package net.zenrolio.photovideo.util;

import android.content.Context;

public final class PhotoVideoPreferences extends org.androidannotations.api.prefs.PreferenceHolder {

    public PhotoVideoPreferences(Context context) {
        // All values live in one private shared preferences file; the second argument is the
        // default when the key is missing.
        super(context.getSharedPreferences("PhotoVideoPreference", Context.MODE_PRIVATE));
    }

    public org.androidannotations.api.prefs.BooleanPreference getRatingShowed() {
        return booleanPreference("isRatingShowed", false);
    }

    public org.androidannotations.api.prefs.BooleanPreference getFirstStart() {
        // Defaults to true until the application clears it after its first locale check.
        return booleanPreference("isFirstStart", true);
    }

    public org.androidannotations.api.prefs.StringPreference getLocale() {
        // The empty default tells the application no language has been saved yet.
        return stringPreference("locale", "");
    }

    public org.androidannotations.api.prefs.BooleanPreference getVideoShared() {
        return booleanPreference("isVideoShared", false);
    }
}
