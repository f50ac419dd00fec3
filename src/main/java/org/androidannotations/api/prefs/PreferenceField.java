package org.androidannotations.api.prefs;

import android.content.SharedPreferences;
import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

public abstract class PreferenceField<T> {

  protected final SharedPreferences preferences;
  protected final String key;
  protected final T defaultValue;

  public PreferenceField(SharedPreferences preferences, String key, T defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * A missing key returns this field's defaultValue.
   */
  public final T get() {
    return read(defaultValue);
  }

  public final void set(T value) {
    // Setting null stores the default rather than removing the key.
    if (value == null) {
      write(defaultValue);
    } else {
      write(value);
    }
  }

  public abstract T read(T defaultValue);

  protected abstract void write(T value);

  protected SharedPreferences.Editor edit() {
    return preferences.edit();
  }

  /**
   * Every write in the subclasses is applied through this one helper.
   */
  protected final void apply(SharedPreferences.Editor editor) {
    SharedPreferencesCompat.apply(editor);
  }
}
