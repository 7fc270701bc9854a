package ru.obterel.android.presenter.cart

import app.bonus.interactor.GetBonusInfoUseCase
import app.discount.Discount
import app.discount.Promo
import app.model2.Cart
import app.model2.PromoEvent
import app.promo.view.PromoView
import app.settings.BonusAmount
import callback.ResultCallback
import cart2.ApplyBonusesUseCase
import cart2.ApplyPromoCodeUseCase
import cart2.SetPaidModeUseCase
import checkout.GetDeliveryRequestUseCase
import checkout.GetPromocodesUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import mapper.BonusesAndPromocodesMapper
import moxy.InjectViewState
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.presenter.BasePresenter
import user.GetUserBonusesUseCase
import user.GetUserPromocodesUseCase

/**
 * The bonuses and promo codes panel of the cart and of checkout: paying with bonuses, wholly
 * (cart/paidByBonus with the whole flag) or in part (cart/paidByBonus with an amount), entering a
 * promo code (cart/promocode) and switching the cart's promo events on and off. When the bonus
 * settings make bonuses and promo events exclusive, the two switches act as one choice.
 */
@InjectViewState
class BonusesAndPromocodesPresenter(
    private val getPromocodesUseCase: GetPromocodesUseCase,
    private val getBonusInfoUseCase: GetBonusInfoUseCase,
    private val setPaidModeUseCase: SetPaidModeUseCase,
    private val applyBonusesUseCase: ApplyBonusesUseCase,
    private val togglePromoUseCase: GetUserPromocodesUseCase,
    private val updateCartUseCase: GetUserBonusesUseCase,
    private val applyPromoCodeUseCase: ApplyPromoCodeUseCase,
    private val getCartUseCase: GetDeliveryRequestUseCase,
    private val mapper: BonusesAndPromocodesMapper
) : BasePresenter<PromoView>() {

    private var bonusSettings: BonusAmount? = null
    private var userBonuses = 0
    private var cart: Cart? = null
    private var promos: List<Promo> = emptyList()

    // The active promotion that a newly switched on one would replace, while the user is asked
    private var replacedPromoId: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBonusInfo()
        loadCart()
        observeCart()
    }

    override fun onDestroy() {
        getBonusInfoUseCase.dispose()
        setPaidModeUseCase.dispose()
        applyBonusesUseCase.dispose()
        togglePromoUseCase.dispose()
        updateCartUseCase.dispose()
        applyPromoCodeUseCase.dispose()
        super.onDestroy()
    }

    // Bonuses and promo events exclude each other when the bonus settings say so
    private val isExclusive: Boolean
        get() = bonusSettings?.xorPromoeventsBonuses == true

    private fun loadBonusInfo() {
        getBonusInfoUseCase.execute(object : ResultCallback<Pair<BonusAmount?, Int>>() {
            override fun onSuccess(result: Pair<BonusAmount?, Int>) {
                bonusSettings = result.first
                userBonuses = result.second
                cart?.let { showBonuses(it) }
            }

            override fun onError(e: Throwable) {
                // Without the settings the bonus part stays hidden
            }
        }, null)
    }

    private fun loadCart() {
        addDisposable(
            getCartUseCase.getCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showCart(it) }, { viewState.showError(it) })
        )
    }

    private fun observeCart() {
        addDisposable(
            getPromocodesUseCase.observeCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showCart(it) }, { })
        )
    }

    private fun showCart(cart: Cart) {
        this.cart = cart
        promos = mapper.mapPromos(cart)
        viewState.showEvents(promos)
        showBonuses(cart)
    }

    private fun showBonuses(cart: Cart) {
        viewState.showCartModel(mapper.mapBonuses(cart, bonusSettings, userBonuses))
        val paidByBonuses = cart.paidByBonuses > 0
        viewState.setBonusesChecked(paidByBonuses)
        // Promo codes stay open unless bonuses, exclusive of them, are being paid with
        viewState.setPromocodesChecked(!isExclusive || !paidByBonuses)
    }

    // Puts the switches back as the last cart has them after a change failed
    private fun restoreState() {
        viewState.showPromoEvents(promos)
        cart?.let { showBonuses(it) }
    }

    private fun cartCallback(onDone: (Cart) -> Unit = {}) = object : ResultCallback<Cart>() {
        override fun onSuccess(result: Cart) {
            viewState.setActive(false)
            showCart(result)
            onDone(result)
        }

        override fun onError(e: Throwable) {
            viewState.setActive(false)
            restoreState()
            viewState.showError(e)
        }
    }

    fun onBonusesSwitchClick(isChecked: Boolean) {
        viewState.setActive(true)
        setPaidModeUseCase.execute(cartCallback(), SetPaidModeUseCase.SetPaidModeParams(isChecked))
    }

    /**
     * With exclusive bonuses, choosing promo codes stops paying with bonuses; otherwise the switch
     * only opens or closes the promo code part.
     */
    fun onPromoeventsSwitchClick(isChecked: Boolean) {
        if (isExclusive && isChecked && (cart?.paidByBonuses ?: 0) > 0) {
            viewState.setActive(true)
            setPaidModeUseCase.execute(cartCallback(), SetPaidModeUseCase.SetPaidModeParams(false))
        } else {
            viewState.setPromocodesChecked(isChecked)
        }
    }

    fun onPartialPaymentClick() {
        val cart = cart ?: return
        viewState.showPaymentDialog(
            PartialPaymentDialog.PartialPaymentModel(
                chosenBonuses = cart.paidByBonuses,
                orderPrice = cart.totalAmount,
                maxPaymentPercent = bonusSettings?.maxPaymentPercent ?: 0,
                userBonuses = userBonuses,
                maxBonusPoints = cart.maxBonusPoints
            )
        )
    }

    fun applyPartialBonuses(bonuses: Int) {
        viewState.setActive(true)
        applyBonusesUseCase.execute(cartCallback(), ApplyBonusesUseCase.ApplyBonusesParams(bonuses))
    }

    /**
     * A code that brings a gift promotion opens its gift choice at once.
     */
    fun applyPromocode(code: String) {
        if (code.isBlank()) return
        val knownIds = promos.map { it.id }.toSet()
        viewState.showLoading(true)
        applyPromoCodeUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                viewState.showLoading(false)
                viewState.showSuccess(true)
                showCart(result)
                viewState.resetPromo()
                promos.firstOrNull { it.id !in knownIds && it.hasGiftChoice() }
                    ?.let { viewState.showPromoEvent(it, true) }
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.showSuccess(false)
                viewState.showError(e)
            }
        }, code.trim())
    }

    /**
     * Switching on a promotion that doesn't stack while another such one is active asks the user
     * first (showPromoChanged); the answer comes back through onPromoReplaceConfirmed or
     * onPromoReplaceCancelled.
     */
    fun activateOrDeletePromo(activate: Boolean, promoId: Int) {
        if (activate) {
            val promo = promos.firstOrNull { it.id == promoId }
            val replaced = promos.firstOrNull {
                promo != null && !promo.isStackable && it.id != promoId && !it.isStackable &&
                    it.status == PromoEvent.PromoEventStatus.ACTIVE
            }
            if (replaced != null) {
                replacedPromoId = replaced.id
                viewState.showPromoChanged(promoId, replaced.id)
                return
            }
        }
        togglePromo(promoId, activate)
    }

    fun onPromoReplaceConfirmed(newPromoId: Int) {
        val replaced = replacedPromoId
        replacedPromoId = null
        if (replaced == null) {
            togglePromo(newPromoId, true)
        } else {
            viewState.setActive(true)
            togglePromoUseCase.execute(
                cartCallback { togglePromo(newPromoId, true) },
                GetUserPromocodesUseCase.Params(replaced, false)
            )
        }
    }

    fun onPromoReplaceCancelled() {
        replacedPromoId = null
        viewState.showPromoEvents(promos)
    }

    /**
     * The gift dialog closed: declining the promotion switches it off, choosing gifts has
     * already changed the cart, which is asked for anew.
     */
    fun onPromoEventResult(declinedPromoId: Int?) {
        if (declinedPromoId != null) {
            togglePromo(declinedPromoId, false)
        } else {
            viewState.setActive(true)
            updateCartUseCase.execute(cartCallback(), null)
        }
    }

    private fun togglePromo(promoId: Int, activate: Boolean) {
        viewState.setActive(true)
        togglePromoUseCase.execute(cartCallback(), GetUserPromocodesUseCase.Params(promoId, activate))
    }

    private fun Promo.hasGiftChoice(): Boolean =
        discount is Discount.GiftSingleDiscount || discount is Discount.GiftMultiplyDiscount
}
