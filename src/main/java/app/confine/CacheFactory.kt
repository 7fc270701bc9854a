/*
 * Factory contract for caches, maps, lazy values, memoized suppliers and functions, and plain
 * computation. Each method returns one of this package's interfaces rather than a concrete class.
 */
package app.confine

interface CacheFactory {

    fun <K, V> createMap(): MapCache<K, V>
    
    fun <K, V> createCache(): MemoizingCache<K, V>

    fun <T> lazyWithDefault(initializer: () -> T, defaultValue: T): LazyValue<T>
    
    fun <T> lazy(initializer: () -> T): LazyValue<T>

    fun <T> compute(block: () -> T): T

    fun <T> memoizedSupplier(initializer: () -> T): Supplier<T>

    fun <T> lazyWithCallbacks(
        initializer: () -> T,
        fallback: (Boolean) -> T,
        onInitialized: (T) -> Unit,
    ): LazyValue<T>

    fun <K, V> memoizeFunction(function: (K) -> V): CachingFunction<K, V>

    fun <K, V> memoizePredicate(predicate: (K) -> V): PredicateFunction<K, V>
}
