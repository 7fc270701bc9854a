/*
 * Keeps the Address being edited, takes field updates from the dialog, then validates it and
 * updates or deletes it through use cases. setModel must run before any other method, since model
 * is lateinit. Either use case closes the dialog only when it reports true; an error goes to
 * showError.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import feature.address.view.EditAddressErrorView
import callback.ResultCallback
import app.model2.Address
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.usecase3.DeleteAddressByIdUseCase
import app.usecase3.UpdateUserAddressUseCase

@InjectViewState
class EditAddressesPresenter(
    private val updateUserAddressUseCase: UpdateUserAddressUseCase,
    private val deleteAddressByIdUseCase: DeleteAddressByIdUseCase,
) : BasePresenter<EditAddressErrorView>() {

    private lateinit var model: Address

    fun setHouseNumber(value: String) {
        // Stores the comment field's text.
        model.comment = value
    }

    fun setEntrance(value: String) {
        model.entrance = value
    }

    fun setFlat(value: String) {
        model.flat = value
    }

    fun setFloor(value: String) {
        model.floor = value
    }

    fun setStreet(value: String) {
        // Stores the house field's text.
        model.house = value
    }

    fun setPrivateHouse(isPrivateHouse: Boolean) {
        model.privateHouse = isPrivateHouse
    }

    fun deleteAddress() {
        deleteAddressByIdUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    viewState.closeDialog()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

        }, DeleteAddressByIdUseCase.DeleteAddressRequest(model.id ?: 0))
    }

    fun submitAddress() {
        // Example: empty house and empty flat on a non-private address shows both StreetError and
        // FlatNumberError, then stops before any update.
        if (model.house.isNullOrEmpty()) {
            viewState.showError(AddressFieldError.StreetError)
            if (model.flat.isNullOrEmpty() && !model.isPrivate) {
                viewState.showError(AddressFieldError.FlatNumberError)
            }
            return
        }

        if (model.flat.isNullOrEmpty() && !model.isPrivate) {
            viewState.showError(AddressFieldError.FlatNumberError)
            return
        }

        // Private addresses are sent with no entrance or floor and the flat value the dialog later
        // hides.
        if (model.isPrivate) {
            model.entrance = null
            model.floor = null
            model.flat = "ч/д"
        }

        updateUserAddressUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    viewState.closeDialog()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

        }, UpdateUserAddressUseCase.UpdateAddressRequest(model))
    }

    fun setModel(geoAddress: Address?) {
        // A null argument throws NullPointerException here, leaving model unset.
        this.model = geoAddress!!
    }
}
