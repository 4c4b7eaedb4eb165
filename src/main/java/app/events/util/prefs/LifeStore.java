/*
 * Only an in-memory static field; nothing in this class reads or writes the prefs.
 */
package app.events.util.prefs;

/**
 * The one-day quiz lives left, shared by the quiz screen and its listeners; stored as "lifes".
 */
public class LifeStore {
    public static int lives;
}
