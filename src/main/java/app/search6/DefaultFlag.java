/*
 * Holds a single flag check that reports enabled unconditionally.
 */
package app.search6;

public final class DefaultFlag {
    public static boolean isEnabled() {
        return true;
    }
}
