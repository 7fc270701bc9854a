/*
 * Gathers the department's working hours, then the cart's earliest delivery time, and shows them
 * together once both are present. The two requests are chained: the cart is fetched only after
 * valid hours arrive, and the view is shown from inside the cart callback. Any error or missing
 * value along the way dismisses the view rather than showing partial data.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import callback.ResultCallback
import cart2.GetCartUseCase
import app.delivery.view.DeliveryTimeView
import app.checkout4.GetTodayWorkTimeDepartmentUseCase
import app.model2.Cart
import app.model2.WorkTime
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import java.util.Date

@InjectViewState
class DeliveryTomorrowPresenter(
    private val getTodayWorkTimeDepartment: GetTodayWorkTimeDepartmentUseCase,
    private val getLastObtainedCartUseCase: GetCartUseCase,
) : BasePresenter<DeliveryTimeView>() {

    private fun loadWorkTime() {
        getTodayWorkTimeDepartment.execute(object : ResultCallback<WorkTime>() {

            override fun onSuccess(result: WorkTime) {
                val start = result.start
                if (start == null) {
                    viewState.dismiss()
                    return
                }

                val end = result.end
                if (end == null) {
                    viewState.dismiss()
                    return
                }

                // start and end are captured here as non-null values and passed on when the cart
                // request succeeds.
                loadDeliveryTime { minimumDeliveryTime, displayTimeZone ->
                    viewState.showDeliveryTime(minimumDeliveryTime, start, end, displayTimeZone)
                }
            }

            override fun onError(error: Throwable) {
                viewState.dismiss()
            }

        }, null)
    }

    private fun loadDeliveryTime(doAfter: (Date, String?) -> Unit) {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {

            override fun onSuccess(result: Cart) {
                val minimumDeliveryTime = result.minimumDeliveryTime
                if (minimumDeliveryTime == null) {
                    viewState.dismiss()
                    return
                }

                // The time zone is passed on as is, including null. Only a missing
                // minimumDeliveryTime dismisses the view.
                doAfter(minimumDeliveryTime, result.displayTimeZone)
            }

            override fun onError(error: Throwable) {
                viewState.dismiss()
            }

        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadWorkTime()
    }
}
