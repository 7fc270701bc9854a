/*
 * Spec variant holding an optional scale value and step count.
 */
package app.transition

class ScaleValues protected constructor() : Spec() {
    val scale: Float? = null
    val steps: Int? = null
}
