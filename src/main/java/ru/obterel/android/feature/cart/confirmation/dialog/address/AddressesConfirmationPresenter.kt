/*
 * Keeps one mutable Address as the model for the confirmation dialog. setAddress seeds the model,
 * and it must come before any other call, because the model is lateinit. The dialog's setters
 * change single fields, and refreshFromCart may replace the whole model with the current cart's
 * delivery address. submit checks the flat, sends the detail fields through the update use case,
 * and only on success caches the model and closes the dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import moxy.InjectViewState
import callback.ResultCallback
import app.media.RegionProvider as LocaleProvider
import app.model2.Address
import app.model2.Cart
import app.model2.Delivery
import cart2.GetCartUseCase
import cart2.UpdateCartUseCase
import confirmation.AddressesConfirmationView
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.burger.address.dialog.edit.AddressFieldError
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class AddressesConfirmationPresenter(
    private val appCache: AppCache,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val updateDeliveryInfoUseCase: UpdateCartUseCase
) : BasePresenter<AddressesConfirmationView>() {

    private lateinit var model: Address

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The region is applied once, when a view is first attached.
        viewState.applyLocale(LocaleProvider.current())
    }

    fun refreshFromCart() {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                // Only a delivery cart with an address changes anything. Any other cart leaves the
                // model and the view as they are.
                if (result.type == Delivery.DeliveryType.DELIVERY && result.address != null) {

                    viewState.showAddress(result.address!!)
                    // Entered details are cleared when the street or the house changed
                    if (
                        model.street != result.address?.street ||
                        model.house != result.address?.house
                    ) {
                        viewState.clearFields()
                    }
                    // From here on, the cart's address object is the model that the setters and
                    // submit work on.
                    model = result.address!!
                }
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }

        }, null)
    }

    fun setComment(comment: String?) {
        model.comment = comment
    }

    fun setEntrance(entrance: String?) {
        model.entrance = entrance
    }

    fun setFlat(flat: String?) {
        model.flat = flat
    }

    fun setFloor(floor: String?) {
        model.floor = floor
    }

    fun setIntercom(intercom: String) {
        model.intercom = intercom
    }

    fun setPrivateHouse(isPrivate: Boolean) {
        model.privateHouse = isPrivate
    }

    fun setAddress(address: Address?) {
        model = address!!
    }

    private fun saveToCache() {
        // This is called only from submit's success callback, so the cache holds the model only
        // after the update has been accepted.
        appCache.setCartAddress(model)
    }

    fun submit() {
        // For example, an empty or null flat on a non-private address shows the error and sends
        // nothing. A private address passes whatever its flat is.
        if (model.flat.isNullOrEmpty() && !model.isPrivate) {
            viewState.showError(AddressFieldError.FlatNumberError)
        } else {
            // A private house is stored with "ч/д" in place of the flat number
            if (model.isPrivate) {
                // Entrance and floor are cleared for a private house, but intercom and comment are
                // kept and sent.
                model.entrance = null
                model.floor = null
                model.flat = "ч/д"
            }

            // The extras are built after the private-house changes, so a private house sends "ч/д"
            // as its flat. The returned cart only signals success.
            updateDeliveryInfoUseCase.execute(object : ResultCallback<Cart>() {
                override fun onSuccess(result: Cart) {
                    saveToCache()
                    viewState.closeDialog()
                }

                override fun onError(e: Throwable) {
                    viewState.handleError(e)
                }
            }, Address.AddressExtras(
                model.flat,
                model.entrance,
                model.floor,
                model.intercom,
                model.comment
            ))
        }
    }
}
