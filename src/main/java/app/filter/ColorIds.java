/*
 * Two int constants named as color ids, assigned once in the static initializer.
 */
package app.filter;

public final class ColorIds {
    public static final int primary;

    public static final int secondary;

    static {
        primary = 2131099707;
        secondary = 2131099799;
    }
}
