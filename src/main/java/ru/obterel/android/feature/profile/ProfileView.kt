/*
 * Declares the commands the edit-profile presenter sends to its screen, each with a Moxy strategy
 * that decides replay. AddToEndSingle commands, such as user, profile and progress, keep their
 * latest call for a view that attaches again. OneExecution commands, such as validation errors,
 * saved or removed notices, the birth date and the date picker, run once and are not replayed.
 */
package ru.obterel.android.feature.profile

import app.catalog2.UserModel
import app.model2.User
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.util.Date

interface ProfileView : MvpView, ActiveView, BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showValidationErrors(errors: Set<@JvmSuppressWildcards ValidationError>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLogoutSuccess()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProfile(user: UserModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProfileRemoved()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProfileSaved()

    /**
     * Only the latest visibility is replayed, so a re-attached view shows progress only if loading
     * has not finished.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBirthDate(date: Date)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubscriptionState(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDatePicker()

    /**
     * These are the error kinds the screen can show for a failed save.
     */
    enum class ValidationError {
        EMPTY_NAME,
        EMPTY_EMAIL,
        EMPTY_DATE_BIRTH,
        UNCORRECT_EMAIL
    }
}
