/*
 * Immutable holder of bonus-system flags and the user's bonuses as text.
 */
package app.catalog3

data class UserBonusesModel(val isBonusSystemEnabled: Boolean, val userBonuses: String, val isUserRegisterInBonus: Boolean)
