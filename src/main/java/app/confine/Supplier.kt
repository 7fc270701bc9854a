/*
 * Named zero-argument function type returning T, produced by memoizedSupplier.
 */
package app.confine

interface Supplier<T> : () -> T
