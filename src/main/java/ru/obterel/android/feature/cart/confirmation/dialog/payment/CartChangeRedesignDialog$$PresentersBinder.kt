/*
 * Binds CartChangePresenter to CartChangeRedesignDialog for Moxy. The one field, tagged
 * "presenter", is filled by bind. When Moxy has no stored instance, providePresenter calls the
 * dialog's createPresenter.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartChangeRedesignDialog$$PresentersBinder` : PresenterBinder<CartChangeRedesignDialog>() {

    override fun getPresenterFields(): List<PresenterField<in CartChangeRedesignDialog>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<CartChangeRedesignDialog>("presenter", null, CartChangePresenter::class.java) {

        override fun bind(target: CartChangeRedesignDialog, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for any other presenter type.
            target.presenter = presenter as CartChangePresenter
        }

        override fun providePresenter(delegated: CartChangeRedesignDialog): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
