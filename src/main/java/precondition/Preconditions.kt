/*
 * fail always throws IllegalStateException, so its Nothing type fits any expression.
 */
package precondition

import java.util.concurrent.ConcurrentHashMap

object Preconditions {

    private val cache = ConcurrentHashMap<() -> Any?, Any>()

    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }

}
