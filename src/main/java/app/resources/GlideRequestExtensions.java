/*
 * An empty final class that declares no extension methods or other members.
 */
package app.resources;

public final class GlideRequestExtensions {
}
