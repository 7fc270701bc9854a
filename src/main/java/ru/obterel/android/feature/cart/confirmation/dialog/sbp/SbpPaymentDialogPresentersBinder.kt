/*
 * Tells Moxy about the dialog's single presenter field: Moxy gets the instance from the dialog's
 * providePresenter and assigns it back to the field through bind.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SbpPaymentDialog$$PresentersBinder` : PresenterBinder<SbpPaymentDialog>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in SbpPaymentDialog>>().apply {
        add(PresenterBinding())
    }


    inner class PresenterBinding : PresenterField<SbpPaymentDialog>(
        "presenter",
        null,
        SbpPaymentPresenter::class.java
    ) {
        override fun bind(target: SbpPaymentDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SbpPaymentPresenter
        }

        /**
         * This delegates creation to the dialog, so the dialog passes in its payment arguments.
         */
        override fun providePresenter(delegated: SbpPaymentDialog) = delegated.providePresenter()
    }

}
