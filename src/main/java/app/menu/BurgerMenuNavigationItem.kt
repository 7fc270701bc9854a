/*
 * Immutable menu entry pairing a display name with its URL string.
 */
package app.menu

data class BurgerMenuNavigationItem(val name: String, val url: String)
