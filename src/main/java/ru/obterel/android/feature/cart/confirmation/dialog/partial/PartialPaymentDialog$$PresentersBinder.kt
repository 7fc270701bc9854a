/*
 * Links the dialog's presenter field to Moxy. The binder reports one field, named "presenter",
 * with no tag and of type PartialPaymentPresenter. It gets the instance from the dialog's
 * providePresenter and writes the resolved presenter back into that field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PartialPaymentDialog$$PresentersBinder`: PresenterBinder<PartialPaymentDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PartialPaymentDialog>> {
        return ArrayList<PresenterField<in PartialPaymentDialog>>(1).apply {
            add(PresenterFieldBinding())
        }
    }

    inner class PresenterFieldBinding : PresenterField<PartialPaymentDialog>(
        "presenter",
        null,
        PartialPaymentPresenter::class.java
    ) {

        override fun bind(target: PartialPaymentDialog, presenter: MvpPresenter<*>) {
            // The cast holds because the field above is declared with PartialPaymentPresenter as
            // its class.
            target.presenter = presenter as PartialPaymentPresenter
        }

        override fun providePresenter(delegated: PartialPaymentDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
