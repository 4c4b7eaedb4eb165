/*
 * Reads and writes int values by key in the private "pref_app" file; putInt uses apply, so getInt
 * sees the new value at once while the disk write finishes later.
 */
package app.events.util.prefs;

import android.content.Context;

/**
 * The app's int values in the "pref_app" prefs.
 */
public class AppPrefs {

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
