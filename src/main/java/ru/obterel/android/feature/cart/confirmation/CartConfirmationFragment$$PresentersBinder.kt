/*
 * Tells Moxy how to create and inject the confirmation screen's presenter. The binder lists a
 * single presenter field, whose binding asks the fragment to supply the presenter and then writes
 * it into the fragment's presenter property.
 */
package ru.obterel.android.feature.cart.confirmation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartConfirmationFragment$$PresentersBinder` : PresenterBinder<CartConfirmationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CartConfirmationFragment>> {
        val presenterFieldBinding = PresenterFieldBinding()
        return mutableListOf(presenterFieldBinding)
    }

    inner class PresenterFieldBinding : PresenterField<CartConfirmationFragment>(
        "presenter",
        null,
        CartConfirmationPresenter::class.java
    ) {
        override fun providePresenter(delegated: CartConfirmationFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
        override fun bind(target: CartConfirmationFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the instance being a CartConfirmationPresenter, the class
            // declared for this field.
            target.presenter = presenter as CartConfirmationPresenter
        }
    }
}
