package org.androidannotations.api.prefs;

import android.content.SharedPreferences;

public final class StringPreference extends PreferenceField<String> {

  StringPreference(SharedPreferences preferences, String key, String defaultValue) {
    super(preferences, key, defaultValue);
  }

  @Override
  public String read(String defaultValue) {
    // Returns defaultValue, which may be null, when the key is absent.
    return preferences.getString(key, defaultValue);
  }

  @Override
  protected void write(String value) {
    SharedPreferences.Editor editor = edit();
    // Through set(), a null value arrives here already replaced by the default.
    editor.putString(key, value);
    apply(editor);
  }
}
