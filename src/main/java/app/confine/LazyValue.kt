/*
 * A zero-argument supplier of T that reports whether it is initialized.
 */
package app.confine

interface LazyValue<T> : () -> T {
    val isInitialized: Boolean
}
