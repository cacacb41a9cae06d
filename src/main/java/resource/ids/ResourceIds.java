/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package resource.ids;

public final class ResourceIds {
    public static final int id;

    static {
        id = 2131363027;
    }
}
