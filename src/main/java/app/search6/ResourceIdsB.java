/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package app.search6;

public final class ResourceIdsB {
    public static final int id;

    static {
        id = 2131362067;
    }
}
