/*
 * Keeps a cached list of saved addresses for an address screen. The cache is refilled from
 * GetAddressesUseCase on each view attach and on demand. loadAddresses replaces the cache and can
 * report the index of a chosen address. deleteAddress removes an address through the use case and,
 * on success, drops it from the cache before redrawing.
 */
package ru.obterel.android.feature.burger.address

import address.list.AddressView
import app.model2.Address
import moxy.InjectViewState
import app.usecase3.DeleteAddressByIdUseCase
import app.usecase3.GetAddressesUseCase
import ru.obterel.android.presenter.BasePresenter
import callback.ResultCallback

@InjectViewState
class SavedAddressesPresenter(private val getAddresses: GetAddressesUseCase ,
                              private val deleteAddressByIdUseCase: DeleteAddressByIdUseCase) :BasePresenter<AddressView>() {

    /**
     * Cached addresses from the last successful load, shown through showAddresses.
     */
    private val addresses = mutableListOf<Address>()
    override fun attachView(view: AddressView) {
        super.attachView(view)
        // The reload runs on every attach, not only the first one.
        loadAddresses()
    }

    fun loadAddresses(selectedId: Int? = null) {

        // A reload that carries a selection skips the busy indicator, although success and error
        // still clear it.
        if (selectedId == null) {
            viewState.setActive(true)
        }
        getAddresses.execute(object : ResultCallback<List<Address>>() {
            override fun onSuccess(result: List<Address>) {

                viewState.setActive(false)
                addresses.clear()
                addresses.addAll(result)

                if (selectedId != null) {
                    // indexOfFirst gives -1 when the selected id is missing from the new list.
                    viewState.showAddresses(addresses, addresses.indexOfFirst { it.id == selectedId })
                } else {
                    viewState.showAddresses(addresses, null)
                }
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }
        }, GetAddressesUseCase.GetAddressesRequest(null, null))

    }

    fun deleteAddress(address: Address?, position: Int) {
        // A null address or id makes this a no-op.
        address?.id?.let {
             deleteAddressByIdUseCase.execute(object : ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean) {

                    if (result) {
                        // The address is removed from the cache by equality with the passed
                        // object, not by id.
                        addresses.remove(address)
                        viewState.showAddresses(addresses, null)
                    }else{
                        // When the delete fails or returns false, the view is told to select the
                        // original position.
                        viewState.selectPosition(position)
                    }
                }
                override fun onError(error: Throwable) {
                    viewState.showError(error)
                    viewState.selectPosition(position)
                }
            }, DeleteAddressByIdUseCase.DeleteAddressRequest(it))
        }
    }

}
