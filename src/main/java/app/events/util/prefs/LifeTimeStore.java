/*
 * Each method opens the private "pref_app" file directly, the same file AppPrefs uses, and writes
 * with apply, so the next read sees a write at once.
 */
package app.events.util.prefs;

import android.content.Context;

/**
 * Values kept in the "pref_app" prefs: the last play time that lives refill from, and the weekly
 * event registration.
 */
public class LifeTimeStore {

    public static long getLastPlayTime(Context context) {
        // Gives 0 when no play time has been stored yet.
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("lastplaytime", 0);
    }

    public static void setLastPlayTime(Context context, long time) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putLong("lastplaytime", time).apply();
    }

    public static void setEventRegistered(Context context, boolean registered) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putBoolean("weeklyregister", registered).apply();
    }
}
