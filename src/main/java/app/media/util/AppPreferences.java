/*
 * A singleton over the private SharedPreferences file named "SharedPreferences", holding strings
 * and booleans. Writes go through apply(), so they update memory at once and reach disk in the
 * background. Reads return "" or false for absent keys, so an absent key and a stored "" or false
 * look the same.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerel.common.CommonAppContext;

import java.util.Map;

/**
 * The app's key-value settings in one SharedPreferences file.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences() {
        context = CommonAppContext.sInstance;
        preferences = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        // The instance is rebuilt whenever CommonAppContext.sInstance has changed, so it follows
        // the current app context.
        if (instance == null || instance.context != CommonAppContext.sInstance) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void setMultiStringValue(Map<String, String> values) {
        // All entries go into one editor and one apply, so they are written together.
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public String[] getMultiStringValue(String... keys) {
        // Values come back in the order of keys.
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = preferences.getString(keys[i], "");
        }
        return values;
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
