package net.zenrolio.photovideo.util;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class PhotoVideoPreferences extends SharedPreferencesHelper {

    public PhotoVideoPreferences(Context context) {
        // All values live in one private shared preferences file; the second argument is the
        // default when the key is missing.
        super(context.getSharedPreferences("PhotoVideoPreference", Context.MODE_PRIVATE));
    }

    public BooleanPrefField getRatingShowed() {
        return booleanField("isRatingShowed", false);
    }

    public BooleanPrefField getFirstStart() {
        // Defaults to true until the application clears it after its first locale check.
        return booleanField("isFirstStart", true);
    }

    public StringPrefField getLocale() {
        // The empty default tells the application no language has been saved yet.
        return stringField("locale", "");
    }

    public BooleanPrefField getVideoShared() {
        return booleanField("isVideoShared", false);
    }
}
