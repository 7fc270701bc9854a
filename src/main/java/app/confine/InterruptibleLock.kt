/*
 * Wraps a Lock so that a wait for it can be abandoned. lock() retries in short timed attempts and
 * runs a cancellation check between them.
 */
package app.confine

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class InterruptibleLock : LockWrapper {
    
    private val checkCancelled: Runnable

    private val interruptedExceptionHandler: (InterruptedException) -> Unit

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    constructor(
        lock: Lock,
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : super(lock) {
        this.checkCancelled = checkCancelled;
        this.interruptedExceptionHandler = interruptedExceptionHandler;
    }


    // Polls the lock so that cancellation can be checked while waiting.
    override fun lock() {
        try {
            // Each failed 50 ms attempt runs checkCancelled. If the check throws, the wait stops;
            // if it returns, the loop tries again.
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run();
            }
        } catch (e: InterruptedException) {
            // On interrupt, the handler gets the exception and lock() returns.
            interruptedExceptionHandler(e);
        }
    }

}
