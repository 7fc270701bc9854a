/*
 * Lock contract plus a factory that picks a plain or an interruptible lock. The interruptible one
 * is built only when both callbacks are given.
 */
package app.confine

interface LockFactory {

    fun lock()
    fun unlock()

    companion object Factory {
        fun create(checkCancelled: Runnable?, interruptedExceptionHandler: ((InterruptedException) -> Unit)?): LockWrapper {
            if (checkCancelled == null || interruptedExceptionHandler == null)
                return LockWrapper();

            return InterruptibleLock(checkCancelled, interruptedExceptionHandler);
        }
    }
}
