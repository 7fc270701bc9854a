/*
 * Holds released objects in a fixed-size array used as a stack, so acquire returns the most
 * recently released one. release returns false when the array is full.
 */
package app.pool

/**
 * A simple non-synchronized pool, based on androidx.core.util.Pools.SimplePool.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size: Int = 0

    init {

        require(maxPoolSize > 0) { "The max pool size must be > 0" }

        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity over the filled slots only, so an equal but distinct object is not a
     * duplicate.
     */
    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {

        check(!contains(instance)) { "Already in the pool!" }

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the handed-out object.
            items[lastPooledIndex] = null
            size--
            instance
        } else {
            null
        }
    }

}
