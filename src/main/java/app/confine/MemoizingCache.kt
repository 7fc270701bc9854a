/*
 * Declares a memoizing cache that returns the stored value or computes it.
 */
package app.confine

interface MemoizingCache<K, V> {
    fun getOrPut(key: K, defaultValue: () -> V): V
}
