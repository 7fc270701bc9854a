package numbers

import kotlin.math.roundToInt

/** Rounds a percentage to a whole number within 0..100. */
fun Float.roundPercent(): Int = roundToInt().coerceIn(0, 100)
