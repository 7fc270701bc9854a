/*
 * Runs both pool operations under one private lock, so the duplicate check and the store in
 * release happen atomically across threads.
 */
package app.pool

/**
 * A synchronized [SimplePool].
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    private val lock = Any()

    override fun release(instance: T): Boolean =
        synchronized(lock) {
            super.release(instance)
        }

    override fun acquire(): T? =
        synchronized(lock) {
            super.acquire()
        }

}
