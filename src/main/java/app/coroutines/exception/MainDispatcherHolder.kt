/*
 * Builds the main dispatcher once, over an async Handler on the main looper, and leaves it null if
 * that throws. createHandler picks the public createAsync factory on API 28 and above, the hidden
 * three-argument constructor below that, and a plain Handler when async is false or that
 * constructor is absent.
 */
package app.coroutines.exception

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatcherHolder {
    @JvmField
    val Main: HandlerDispatcher? = runCatching {
        AndroidHandlerDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            method.invoke(null, looper) as Handler
        } else if (async) {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }
            // The third argument true requests an async handler.
            constructor.newInstance(looper, null, true)
        } else {
            Handler(looper)
        }
    }
}
