/*
 * Defines the bounded-Int contract for random generators. The Default companion implements it by
 * forwarding each call to a platform generator, which it fetches from SuppressorHolder once, when
 * the companion is initialized.
 */
package app.random

import suppression.SuppressorHolder
import java.io.Serializable

/*
 * Base class for random number generators.
 */
abstract class RandomBase {

    /** Returns a pseudorandom `Int` number between zero (inclusive) and the specified [until] bound (exclusive).
     *
     * @param until Upper bound for the resulting `Int` number. Must be positive.
     *
     * @return `Int` number between zero (inclusive) and [until] bound (exclusive).
     */
    abstract fun nextBounded(until: Int): Int

    /**
     * Default implementation of [RandomBase], delegating to the platform random.
     */
    companion object Default : RandomBase(), Serializable {

        private val platformRandom: RandomBase = SuppressorHolder.suppressor.getPlatformRandom()

        /**
         * The bound is passed through without a check, so whether it is valid is left to the
         * platform generator.
         */
        override fun nextBounded(until: Int): Int {
            return platformRandom.nextBounded(until)
        }

    }

}
