/*
 * Connects CartPaymentFragment to its CartPaymentPresenter through Moxy. Moxy reuses a presenter
 * stored under the tag "presenter" when it has one. Otherwise it calls providePresenter, which
 * defers to the fragment's createPresenter, and bind assigns the result.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartPaymentFragment$$PresentersBinder` : PresenterBinder<CartPaymentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CartPaymentFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<CartPaymentFragment>("presenter", null, CartPaymentPresenter::class.java) {

        override fun bind(target: CartPaymentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartPaymentPresenter
        }

        override fun providePresenter(delegated: CartPaymentFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
