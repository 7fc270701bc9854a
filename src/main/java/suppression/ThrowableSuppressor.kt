/*
 * Adds one throwable to another's suppressed list through reflection, looking up Throwable's
 * addSuppressed method once, when SuppressionMethods is first used. If no such method exists the
 * lookup leaves null and the call does nothing. Both methods are open so subclasses can override
 * them.
 */
package suppression

import app.random.DefaultRandom
import app.random.RandomBase
import java.lang.reflect.Method

open class ThrowableSuppressor {
    /**
     * Adds [exception] to the suppressed exceptions of [cause] when `addSuppressed` is available.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getPlatformRandom(): RandomBase {
        return DefaultRandom()
    }

    private object SuppressionMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.getMethods()
            addSuppressedMethod = methods.firstOrNull {
                // Matches only the overload taking a single Throwable.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
