/*
 * Holds one shared boxed Boolean constant, DEFAULT_FLAG, which is always false.
 */
package app.resources;

public final class Defaults {
  public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
}
