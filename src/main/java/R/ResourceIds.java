/*
 * Holds a single resource id constant, assigned once in the static initializer.
 */
package R;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131298059;
    }
}
