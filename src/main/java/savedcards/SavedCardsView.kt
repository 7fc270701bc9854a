/*
 * MVP view contract for the saved-cards screen. Every command uses AddToEndSingleStrategy, so the
 * view state keeps only the latest call of each command and replays it when a view attaches.
 */
package savedcards

import app.model2.User
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SavedCardsView : MvpView, BaseView, ActiveView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCards(cards: List<User.UserPaymentCard>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSaveButtonEnabled(isActive: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
