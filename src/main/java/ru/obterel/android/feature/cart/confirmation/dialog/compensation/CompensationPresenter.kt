/*
 * Loads the cart's applied compensation ids, then the user's available compensations, shows both,
 * and applies whichever single compensation (or none) the user picks. The calls are chained:
 * onFirstViewAttach starts the cart request, its success starts the user request, and only that
 * second request clears the loading state set at the start. selectedCompensationIds is the shared
 * state: it is filled from the cart, then replaced on each selection and sent to the apply use
 * case.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import callback.ResultCallback
import cart2.GetCartUseCase
import cart2.SetKitchenCommentsUseCase
import brivono.flow.view.CompensationsView
import app.model2.Cart
import app.model2.Compensation
import app.model2.User
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.usecase3.GetUserFromLocalUseCase

@InjectViewState
class CompensationPresenter(
    private val userUseCase: GetUserFromLocalUseCase,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val applyCompensationUseCase: SetKitchenCommentsUseCase,
) : BasePresenter<CompensationsView>() {

    private val selectedCompensationIds = mutableListOf<Int?>()
    private var compensations = emptyList<Compensation>()

    private fun applyCompensation() {
        viewState.setActive(true)
        applyCompensationUseCase.execute(object : ResultCallback<Cart>() {

            override fun onSuccess(result: Cart) {
                // Both branches reset the loading state that applyCompensation set before the
                // request.
                viewState.setActive(false)
                viewState.showDone()
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }

        }, selectedCompensationIds)
    }

    private fun loadCompensations() {
        userUseCase.execute(object : ResultCallback<User>() {

            override fun onSuccess(result: User) {
                viewState.setActive(false)
                compensations = result.compensations.orEmpty()
                viewState.showCompensations(compensations, selectedCompensationIds)
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }

        }, null)
    }

    fun selectCompensation(id: Int?) {
        // Clearing first keeps the list at zero or one id. A null id, from the none option, sends
        // an empty list.
        selectedCompensationIds.clear()
        if (id != null) {
            selectedCompensationIds += id
        }

        applyCompensation()
    }

    private fun loadCartCompensations() {
        viewState.setActive(true)
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {

            override fun onSuccess(result: Cart) {
                // Appends without clearing, relying on this load running once, from
                // onFirstViewAttach.
                selectedCompensationIds += result.compensations.map { it.id }
                loadCompensations()
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }

        }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCartCompensations()
    }
}
