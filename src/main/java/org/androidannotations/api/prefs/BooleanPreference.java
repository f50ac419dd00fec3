package org.androidannotations.api.prefs;

import android.content.SharedPreferences;

public final class BooleanPreference extends PreferenceField<Boolean> {

  BooleanPreference(SharedPreferences preferences, String key, Boolean defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override
  public Boolean read(Boolean defaultValue) {
    // The default is unboxed here, so it must be non-null. Defaults created through
    // PreferenceHolder always are.
    return preferences.getBoolean(key, defaultValue);
  }

  @Override
  protected void write(Boolean value) {
    SharedPreferences.Editor editor = edit();
    // The value is unboxed too. set() passes null only if the default itself is null.
    editor.putBoolean(key, value);
    apply(editor);
  }
}
