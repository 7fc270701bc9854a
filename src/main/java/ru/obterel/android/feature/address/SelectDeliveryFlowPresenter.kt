/*
 * Loads the available cities and departments through DeliveryOptionsUseCase and turns the number
 * of cities into a view command. It shows the loader, then hides it and either opens address
 * selection, opens city selection or shows a connection error.
 */
package ru.obterel.android.feature.address

import deliveryflow.SelectDeliveryFlowView
import app.model2.Department
import domain.DeliveryOptionsUseCase
import app.model2.City
import callback.ResultCallback
import ru.obterel.android.presenter.BasePresenter

class SelectDeliveryFlowPresenter(private val useCase: DeliveryOptionsUseCase) : BasePresenter<SelectDeliveryFlowView>() {

    private fun loadDeliveryOptions() {
        viewState.showLoading(true)

        useCase.execute(
            object : ResultCallback<Pair<List<City>, List<Department>>>() {
                override fun onSuccess(result: Pair<List<City>, List<Department>>) {
                    val cities = result.first

                    viewState.showLoading(false)

                    // One city needs no choice, so address selection opens. For example, 1 city
                    // leads to addresses and 3 cities lead to city selection, while 0 cities
                    // counts as a connection error, just like a failed request.
                    if (1 == cities.size) {
                        viewState.openAddressSelection()
                        viewState.showConnectionError(false)
                    } else if (cities.isEmpty()) {
                        viewState.showConnectionError(true)
                    } else {
                        viewState.openCitySelection()
                        viewState.showConnectionError(false)
                    }
                }

                override fun onError(t: Throwable) {
                    viewState.showLoading(false)
                    viewState.showConnectionError(true)
                }
            },
            null,
        )
    }

    fun start() {
        loadDeliveryOptions()
    }

}
