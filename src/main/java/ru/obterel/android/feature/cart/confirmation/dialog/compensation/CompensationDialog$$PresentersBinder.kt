/*
 * Connects CompensationDialog to its CompensationPresenter for Moxy. It reports one presenter
 * field, gets the instance from the dialog's providePresenter method, and writes that instance
 * back into the dialog's presenter field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@SuppressWarnings("ALL")
class `CompensationDialog$$PresentersBinder` : PresenterBinder<CompensationDialog>() {
    override fun getPresenterFields(): List<PresenterField<in CompensationDialog>> {
        val bindings = ArrayList<PresenterField<in CompensationDialog>>(1)
        bindings.add(PresenterBinding())
        return bindings
    }

    inner class PresenterBinding : PresenterField<CompensationDialog>(
    "presenter",
            null, CompensationPresenter::class.java
            ) {

        override fun bind(target: CompensationDialog, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares CompensationPresenter as its presenter
            // class.
            target.presenter = presenter as CompensationPresenter
        }

        override fun providePresenter(delegated: CompensationDialog): MvpPresenter<*> =
                delegated.providePresenter()
    }
}
