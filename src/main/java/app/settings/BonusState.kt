/*
 * The localization part of the app settings: the banknotes offered when the customer asks for change.
 */
package app.settings

data class BonusState(
    val banknotes: List<Int>
)
