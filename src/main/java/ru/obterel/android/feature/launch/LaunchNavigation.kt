/*
 * Lists the destinations the launch screen can route to; the two data classes carry the order id
 * or tutorial flags their screen needs.
 */
package ru.obterel.android.feature.launch

sealed interface LaunchNavigation {
    data object Banner : LaunchNavigation
    data object Catalog : LaunchNavigation
    data class Order(val orderId: Int) : LaunchNavigation
    data object SelectDelivery : LaunchNavigation
    data class Tutorial(val hasReferralProgram: Boolean, val hasBonusProgram: Boolean) : LaunchNavigation
    data object UpdateDialog : LaunchNavigation
}
