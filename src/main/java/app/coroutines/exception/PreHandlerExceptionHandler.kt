/*
 * Sends uncaught coroutine exceptions to the platform's thread pre-handler, looked up by
 * reflection, but only on API 26 and 27. The lookup result is cached in a volatile field, and the
 * handler itself serves as the "not looked up yet" marker, so later calls reuse the Method or the
 * null.
 */
package app.coroutines.exception

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Holds this instance until the first lookup, then the Method or null, so a failed lookup is
     * not retried.
     */
    @Volatile
    private var _preHandler: Any? = this

    private fun findUncaughtExceptionPreHandler(): Method? {
        var preHandler = _preHandler
        when (preHandler) {
            this -> {
                preHandler = try {
                    val ph = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // Only a public static method is kept, because handleException invokes it with
                    // a null receiver.
                    if (Modifier.isPublic(ph.modifiers) && Modifier.isStatic(ph.modifiers)) ph
                    else null
                } catch (t: Throwable) {
                    null
                }
                _preHandler = preHandler
                return preHandler
            }

            is Method -> return preHandler

            else -> return null
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The pre-handler is only consulted on API 26 and 27
        if (Build.VERSION.SDK_INT in 26..27) {
            val method = findUncaughtExceptionPreHandler()
            (method?.invoke(null) as? Thread.UncaughtExceptionHandler)?.let {
                it.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
