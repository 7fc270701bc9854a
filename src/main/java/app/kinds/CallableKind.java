/*
 * Enumerates callable kinds: a function, or a property and its accessors.
 */
package app.kinds;

public enum CallableKind {
    FUNCTION,
    PROPERTY, PROPERTY_GETTER, PROPERTY_SETTER
}
