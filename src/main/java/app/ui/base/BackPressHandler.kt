/*
 * Contract for screens that may handle the back press themselves.
 */
package app.ui.base

interface BackPressHandler {
    fun consumeBackPress(): Boolean
}
