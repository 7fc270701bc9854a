/*
 * Holds one string resource identifier as a compile-time int constant.
 */
package app.res;

public final class StringId {
  public static final int stringId = 2131099787;
}
