/*
 * Moxy view contract for promo selection, bonus and promocode toggles, partial payment and loading
 * state. One-off events use OneExecutionStateStrategy and are not replayed, while display state
 * uses AddToEndSingleStrategy, so only the latest call per method is restored on reattach.
 */
package app.promo.view

import app.cart.model.BonusesModel
import app.discount.Promo
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog

interface PromoView : MvpView, ActiveView, BaseView {

    /**
     * Delivered once to the attached view and then dropped from the state, so a recreated view
     * will not show it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoEvent(promoevent: Promo, isNewPromo: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoEvents(promoevents: List<Promo>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoChanged(newPromoId: Int, previousPromoId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentDialog(model: PartialPaymentDialog.PartialPaymentModel)

    /**
     * Shares its tag with setBonusesChecked, so only the newest call of either is kept; after
     * setPromocodesChecked(true) then setBonusesChecked(false), only the bonuses call is replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "SeparateBonusesAndPromocodesView.TAG.SetChecked")
    fun setPromocodesChecked(isChecked: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "SeparateBonusesAndPromocodesView.TAG.SetChecked")
    fun setBonusesChecked(isChecked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuccess(isSuccess: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEvents(events: List<Promo>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(isLoading: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetPromo()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartModel(model: BonusesModel)

    // The calls under the names of CartPromoViewState's commands; each goes on to the call above
    // that the screen implements.

    fun renderPromoEvents(events: List<Promo>) = showEvents(events)

    fun updatePromoEvents(promoevents: List<Promo>) = showPromoEvents(promoevents)

    fun updateInputStroke(isSuccess: Boolean) = showSuccess(isSuccess)

    fun showPromoConfirmation(newPromoId: Int, previousPromoId: Int) = showPromoChanged(newPromoId, previousPromoId)

    fun updatePartialBonusesView(model: BonusesModel) = showCartModel(model)

    fun showError(error: String?) = showErrorMessage(error)

    fun showToastSuccessApplyPromo() = resetPromo()

    fun showBonusesPartialPaymentDialog(model: PartialPaymentDialog.PartialPaymentModel) = showPaymentDialog(model)

    fun showPromoApplyLoading(isLoading: Boolean) = setActive(isLoading)

    fun showPromoEventDialog(promoevent: Promo, isNewPromo: Boolean) = showPromoEvent(promoevent, isNewPromo)
}
