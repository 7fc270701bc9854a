/*
 * Enumerates transition kinds: either no transition or a fade.
 */
package app.transition

enum class TransitionType {
    NONE, FADE
}
