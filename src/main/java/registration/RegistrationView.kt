/*
 * Declares the commands a presenter sends to the bonus registration screen. One-shot events such
 * as success, hiding the keyboard, errors and date results run once and are not replayed to a
 * reattached view. The bonus card, submit state and user use AddToEndSingle, so Moxy replays only
 * their latest call.
 */
package registration

import app.model2.User
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.bonus.registration.RegistrationField
import java.util.Date

interface RegistrationView : MvpView, ActiveView, BaseView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrors(errors: List<@JvmSuppressWildcards RegistrationField>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSelectedDate(time: Date)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusCard(title: String, id: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBirthday(userBirthday: Date?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitEnabled(isEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUser(user: User)
}
