/*
 * Stores typed settings in the private share_data file and picks each type from the value being
 * put or the default asked with. A few flag methods wrap put and get with fixed keys. reset copies
 * every setting into share_data_backup before clearing share_data, and restore copies the backup
 * back and empties it, so hasPending tells whether a reset still awaits undoing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The app's settings, typed by the value put or the default asked with. */
public class PrefsHelper {

    static final String FILE = "share_data";
    static final String BACKUP = "share_data_backup";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, FILE).edit();
        putValue(editor, key, value);
        editor.apply();
    }

    /**
     * Integer, Boolean, Long and Float keep their type; anything else is stored as its toString
     * text, so put(ctx, "k", 2.5) stores the string "2.5", and a null value goes to putString as
     * null.
     */
    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
    }

    /**
     * The default's class picks the getter, so it must match how the key was stored:
     * SharedPreferences throws ClassCastException when, say, an int is read with a Boolean
     * default. A null or String default reads a string.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, FILE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    // an app opened through the main screen may show the double-open popup
    public static void markOpened(Context context) {
        put(context, "opened", true);
    }

    public static boolean isPopupAllowed(Context context) {
        return (Boolean) get(context, "opened", false);
    }

    public static boolean isAgreementAccepted(Context context) {
        return (Boolean) get(context, "agreement_accepted", false);
    }

    public static void setAgreementAccepted(Context context) {
        put(context, "agreement_accepted", true);
    }

    /** Whether the settings were backed up by an earlier reset, to be restored. */
    public static boolean hasPending(Context context) {
        return !prefs(context, BACKUP).getAll().isEmpty();
    }

    /** Back to the defaults; the settings are backed up first unless a backup waits. */
    public static void reset(Context context) {
        SharedPreferences settings = prefs(context, FILE);
        // Skipped when a backup exists, so a second reset can't overwrite the saved settings with
        // the defaults left by the first.
        if (!hasPending(context)) {
            SharedPreferences.Editor backup = prefs(context, BACKUP).edit();
            for (Map.Entry<String, ?> e : settings.getAll().entrySet()) {
                putValue(backup, e.getKey(), e.getValue());
            }
            // commit writes before returning, so the backup is on disk before the settings are
            // cleared.
            backup.commit();
        }
        settings.edit().clear().commit();
    }

    public static void restore(Context context) {
        SharedPreferences backup = prefs(context, BACKUP);
        SharedPreferences.Editor editor = prefs(context, FILE).edit();
        for (Map.Entry<String, ?> e : backup.getAll().entrySet()) {
            putValue(editor, e.getKey(), e.getValue());
        }
        editor.commit();
        backup.edit().clear().commit();
    }
}
