package view

import app.model2.User
import app.settings.AppSettings
import app.ui.base.BaseView
import menu.MenuItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The burger menu of the main tabs: the navigation rows, the signed-in user (or none), the
 * settings shown with the profile, the unread-chat flag and the number of pickup restaurants.
 */
interface BurgerMenuView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNavigationItems(items: List<MenuItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSettings(settings: AppSettings, user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnreadMessages(exist: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelfDepartmentsCount(count: Int)
}
