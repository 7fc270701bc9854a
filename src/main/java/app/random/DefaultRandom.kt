/*
 * Backs AbstractRandom with a ThreadLocal, so each thread lazily gets its own java.util.Random and
 * no instance is shared.
 */
package app.random

import java.util.Random

class DefaultRandom: AbstractRandom() {

    private val holder = RandomHolder()

    override fun getRandom(): Random =
        holder.get()

    // One Random instance per thread
    private class RandomHolder: ThreadLocal<Random>() {
        override fun initialValue(): Random =
            Random()
    }

}
