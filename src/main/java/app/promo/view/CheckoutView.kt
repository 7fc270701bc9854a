/*
 * Moxy view contract for showing a user, a count, visibility, settings and a list of CheckoutItem.
 * Every command uses AddToEndSingleStrategy, so the view state keeps only each method's latest
 * call and replays it when a view attaches.
 */
package app.promo.view

import app.model2.User
import app.settings.AppSettings
import app.ui.base.ActiveView
import app.ui.base.BaseView
import menu.MenuItem as CheckoutItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CheckoutView : MvpView, BaseView, ActiveView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCount(count: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showVisibility(visibility: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSettings(settings: AppSettings, user: User)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(items: List<CheckoutItem>)
}
