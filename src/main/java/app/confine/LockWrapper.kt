/*
 * Passes lock and unlock to a wrapped Lock, which is a new ReentrantLock by default, and exposes
 * that Lock to subclasses.
 */
package app.confine

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(private val lock: Lock = ReentrantLock()) : LockFactory {

    protected fun getLock(): Lock = lock

    override fun lock() = lock.lock()
    override fun unlock() = lock.unlock()
}
