/*
 * Spec variant holding optional pairs of scale values and step counts.
 */
package app.transition

class ScaleRange protected constructor() : Spec() {
    val scaleRange: Pair<Float, Float>? = null
    val stepRange: Pair<Int, Int>? = null
}
