/*
 * Only an in-memory copy: it starts at DEFAULT_REGISTERED, 0, and nothing here reads the prefs.
 */
package app.main.shared.core.util;

/**
 * The "registered" flag kept in the "jeetouser" prefs: 1 once the user has logged in or
 * registered.
 */
public class Constants {
    public static final int DEFAULT_REGISTERED = 0;
    public static int registered = DEFAULT_REGISTERED;
}
