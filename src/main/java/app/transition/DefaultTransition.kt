/*
 * Singleton Spec variant that carries no scale or step fields.
 */
package app.transition

object DefaultTransition : Spec()
