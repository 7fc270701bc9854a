/*
 * Sealed base type shared by the transition spec variants below.
 */
package app.transition

sealed class Spec
