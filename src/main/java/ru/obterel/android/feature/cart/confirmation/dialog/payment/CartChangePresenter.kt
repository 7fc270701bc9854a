/*
 * Drives the cash-change dialog. On first view attach it loads the cart and looks up settings,
 * then hands the view the payment price with the settings' banknote list, or null if that lookup
 * fails. setChange stores the chosen amount in the app cache and asks the view to close after a
 * delay.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import callback.ResultCallback
import cart2.GetCartUseCase
import app.model2.Cart
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.bonus.interactor.GetSettingUseCase
import moxy.InjectViewState
import payment.CartChangeView
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.settings.BonusState

@InjectViewState
class CartChangePresenter : BasePresenter<CartChangeView> {

    private val appCache: AppCache
    private val getLastObtainedCartUseCase: GetCartUseCase
    private val getLocalizationSettingsUseCase: GetSettingUseCase

    constructor(
        appCache: AppCache,
        getLastObtainedCartUseCase: GetCartUseCase,
        getLocalizationSettingsUseCase: GetSettingUseCase
    ) {
        this.appCache = appCache
        this.getLastObtainedCartUseCase = getLastObtainedCartUseCase
        this.getLocalizationSettingsUseCase = getLocalizationSettingsUseCase
    }

    /**
     * A cart load error shows the generic error and stops the chain, so showBanknotes is never
     * called in that case.
     */
    private fun loadCartTotal() {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // The price becomes a Float here, and the dialog later rounds it back to an Int
                // for the banknote search.
                updateChangeAmount(cart.paymentPrice.toFloat())
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
            }
        }, null)
    }

    private fun updateChangeAmount(totalAmount: Float) {
        getLocalizationSettingsUseCase.execute(object : ResultCallback<BonusState?>() {
            override fun onSuccess(settings: BonusState) {
                viewState.showBanknotes(totalAmount, settings.banknotes)
            }

            override fun onError(e: Throwable) {
                // A failed settings lookup still shows the total, with null banknotes instead of
                // an error.
                viewState.showBanknotes(totalAmount, null)
            }
        }, null)
    }

    fun setChange(change: String) {
        // The text is parsed with toInt, so callers pass digit strings such as "0" or a tab title
        // like "500".
        appCache.setCartPayChange(change.toInt())
        // The 1500 ms timer result is posted to a main-looper Handler, so closeDialog runs on the
        // UI thread. The subscription is registered through addDisposable.
        addDisposable(Observable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe { viewState.closeDialog() })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The cart is loaded only on the first attached view, not on each re-attach.
        loadCartTotal()
    }
}
