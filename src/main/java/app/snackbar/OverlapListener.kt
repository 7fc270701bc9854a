/*
 * Callbacks for keyboard visibility and overlap, driven by setOnImeOverlappingListener; overriding
 * onVisibilityChanged is optional.
 */
package app.snackbar

abstract class OverlapListener {
    open fun onVisibilityChanged(isVisible: Boolean) {}

    abstract fun onOverlapChanged(overlap: Int)
}
