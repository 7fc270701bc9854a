/*
 * Connects DeliveryTomorrowDialog to its DeliveryTomorrowPresenter for Moxy. It reports one
 * presenter field, asks the dialog's providePresenter method for the instance, and stores that
 * instance back into the dialog's presenter field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

@SuppressWarnings("ALL")
class `DeliveryTomorrowDialog$$PresentersBinder` : PresenterBinder<DeliveryTomorrowDialog>() {
    override fun getPresenterFields(): List<PresenterField<in DeliveryTomorrowDialog>> {
        val bindings = ArrayList<PresenterField<in DeliveryTomorrowDialog>>(1)
        bindings.add(PresenterBinding())
        return bindings
    }

    inner class PresenterBinding : PresenterField<DeliveryTomorrowDialog>(
    "presenter",
            null, DeliveryTomorrowPresenter::class.java
            ) {

        override fun bind(target: DeliveryTomorrowDialog, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares DeliveryTomorrowPresenter as its
            // presenter class.
            target.presenter = presenter as DeliveryTomorrowPresenter
        }

        override fun providePresenter(delegated: DeliveryTomorrowDialog): MvpPresenter<*> =
                delegated.providePresenter()
    }
}
