/*
 * An empty final class with no members; it holds no options itself.
 */
package app.resources;

public final class GlideRequestOptionsHolder {
}
