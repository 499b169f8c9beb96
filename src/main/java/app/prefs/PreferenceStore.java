package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.BaseApplication;

import com.google.gson.Gson;

/**
 * The app's key-value store over SharedPreferences. Plain values are stored as they are; objects
 * are stored as JSON and read back by class.
 */
public class PreferenceStore {
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The store of the running application (its context is kept by BaseApplication). */
    public static PreferenceStore getInstance() {
        return new PreferenceStore(BaseApplication.context.getSharedPreferences("store", Context.MODE_PRIVATE));
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** The object stored under key, or null when there is none. */
    public <T> T getObject(String key, Class<T> type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    public <T> T get(String key, Class<T> type) {
        return getObject(key, type);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Stores value as JSON, to be read back with get or getObject. */
    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
