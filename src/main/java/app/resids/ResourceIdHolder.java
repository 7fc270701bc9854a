/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package app.resids;

public final class ResourceIdHolder {
    public static final int resourceId = 2131298061;
}
