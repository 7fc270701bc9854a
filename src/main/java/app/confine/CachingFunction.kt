/*
 * Function type from P to R, returned by CacheFactory.memoizeFunction.
 */
package app.confine

interface CachingFunction<P, R> : (P) -> R
