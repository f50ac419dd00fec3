package net.zenrolio.photovideo.util;

import android.content.Context;

public final class PhotoVideoPreferences extends org.androidannotations.api.a.d {

    public PhotoVideoPreferences(Context context) {
        // All values live in one private shared preferences file; the second argument to a is the
        // default when the key is missing.
        super(context.getSharedPreferences("PhotoVideoPreference", Context.MODE_PRIVATE));
    }

    public org.androidannotations.api.a.b_2 getRatingShowed() {
        return a("isRatingShowed", false);
    }

    public org.androidannotations.api.a.b_2 getFirstStart() {
        // Defaults to true until the application clears it after its first locale check.
        return a("isFirstStart", true);
    }

    public org.androidannotations.api.a.e getLocale() {
        // The empty default tells the application no language has been saved yet.
        return a("locale", "");
    }

    public org.androidannotations.api.a.b_2 getVideoShared() {
        return a("isVideoShared", false);
    }
}
