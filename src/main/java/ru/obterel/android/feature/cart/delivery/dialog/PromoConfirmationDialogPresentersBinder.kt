/*
 * Lets Moxy manage PromoConfirmationDialog's single presenter field: it lists that field, gets the
 * presenter by calling the dialog's createPresenter, and writes it back into the dialog's
 * presenter property.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PromoConfirmationDialog$$PresentersBinder` :
    PresenterBinder<PromoConfirmationDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PromoConfirmationDialog>> {
        return mutableListOf(
            PromoPresenterField()
        )
    }

    inner class PromoPresenterField : PresenterField<PromoConfirmationDialog>(
        "presenter",
        null,
        PromoConfirmationPresenter::class.java
    ) {

        override fun providePresenter(delegated: PromoConfirmationDialog): MvpPresenter<*> {
            return delegated.createPresenter()
        }

        override fun bind(
            target: PromoConfirmationDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast fails if Moxy hands over a presenter of any other class.
            target.presenter = presenter as PromoConfirmationPresenter
        }
    }
}
