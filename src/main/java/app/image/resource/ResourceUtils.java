/*
 * Final class with no fields or methods, holding no state and no behavior.
 */
package app.image.resource;

public final class ResourceUtils {
}
