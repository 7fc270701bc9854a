package app.random

import java.util.Random

/**
 * An abstract [RandomBase] implementation based on Java [Random].
 */
abstract class AbstractRandom: RandomBase() {

    /**
     * Returns the underlying [Random] instance.
     */
    abstract fun getRandom(): Random

    /** Returns a pseudorandom `Int` number between zero (inclusive) and the specified [until] bound (exclusive). */
    public override fun nextBounded(until: Int): Int = getRandom().nextInt(until)

}
