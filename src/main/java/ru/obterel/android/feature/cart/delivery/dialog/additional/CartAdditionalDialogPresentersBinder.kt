/*
 * Lets Moxy manage CartAdditionalDialog's single presenter field: it lists that field, gets the
 * presenter through the dialog's createPresenter, and writes it back into the dialog's presenter
 * property.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartAdditionalDialog$$PresentersBinder` :
    PresenterBinder<CartAdditionalDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CartAdditionalDialog>> {
        return mutableListOf(
            CartPresenterField()
        )
    }

    inner class CartPresenterField : PresenterField<CartAdditionalDialog>(
        "presenter",
        null,
        CartDeliveryAdditionalPresenter::class.java
    ) {

        override fun providePresenter(delegated: CartAdditionalDialog): MvpPresenter<*> {
            // createPresenter returns the injected instance, so the dialog must have been injected
            // before Moxy asks for it.
            return delegated.createPresenter()
        }

        override fun bind(
            target: CartAdditionalDialog,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as CartDeliveryAdditionalPresenter
        }
    }
}
