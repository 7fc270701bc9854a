/*
 * Offers one static method, noOp, whose body is empty and returns at once.
 */
package app.resources;

public final class GlideNoOp {
  public static void noOp() { }
}
