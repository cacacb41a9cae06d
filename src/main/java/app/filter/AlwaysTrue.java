/*
 * Holds a single check, isEnabled, that returns true unconditionally.
 */
package app.filter;

public final class AlwaysTrue {
    public static boolean isEnabled() {
        return true;
    }
}
