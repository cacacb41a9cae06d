/*
 * Two int constants named as drawable ids, assigned once in the static initializer.
 */
package app.filter;

public final class DrawableIds {
    public static final int primary;

    public static final int secondary;

    static {
        primary = 2131230916;
        secondary = 2131230955;
    }
}
