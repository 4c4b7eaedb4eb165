package c.d.b.a.d.n;

import android.content.Context;

/**
 * The app's int values in the "pref_app" prefs: a reads one, b writes one.
 */
public class q {

    public static int a(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void b(Context context, String key, int value) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
