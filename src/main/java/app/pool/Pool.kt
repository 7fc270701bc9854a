package app.pool

/** Object pool, based on the Pool interface of androidx.core.util.Pools. */

interface Pool<T : Any> {

    /**
     * Returns an element from the pool, or null if none are available.
     */
    fun acquire(): T?

    /**
     * Releases the given element back to the pool, or discards it.
     *
     * @param instance Must not have been previously released to any pool instances.
     * @return True if the element was placed into the pool, false if the element
     * was discarded.
     */
    fun release(instance: T): Boolean

}
