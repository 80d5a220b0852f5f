/*
 * Wraps one SharedPreferences file behind a lazily created singleton that keeps the application
 * context, so any activity can pass itself in. put dispatches on the runtime class of the value
 * and get on that of the default, so a key must be read with a default of the type it was written
 * with. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package core.shared.storage.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's "sp_helper" preferences file. get and put choose the stored type from
 * the value: String, Integer, Boolean, Long or Float.
 */
public class SpHelper {

    private static SpHelper instance;

    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls cannot create two instances; the context passed on any
     * later call is ignored.
     */
    public static synchronized SpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SpHelper(context);
        }
        return instance;
    }

    /**
     * The stored value of key, read as the type of defaultValue; defaultValue when missing.
     */
    public Object get(String key, Object defaultValue) {
        // A key read with the wrong kind of default, such as an int key read with a String
        // default, makes SharedPreferences throw a ClassCastException.
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // Any other default goes through toString, so a Double 1.5 is read as the string "1.5"; a
        // null default returns null when the key is missing.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types outside the four, such as a Double or a JSON string, are stored as strings;
            // putString with null acts like remove.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
