package org.androidannotations.api.prefs;

import android.content.SharedPreferences;

public abstract class PreferenceHolder {

  private final SharedPreferences preferences;

  /**
   * Every field created by this holder reads and writes this same preferences instance.
   */
  public PreferenceHolder(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  protected StringPreference stringPreference(String key, String defaultValue) {
    return new StringPreference(preferences, key, defaultValue);
  }

  /**
   * The primitive parameter is boxed, so a default from here is never null.
   */
  protected BooleanPreference booleanPreference(String key, boolean defaultValue) {
    return new BooleanPreference(preferences, key, defaultValue);
  }
}
