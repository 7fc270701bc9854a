/*
 * An empty marker interface, so implementing types take on no methods.
 */
package app.tags;

public interface MarkerType {
}
