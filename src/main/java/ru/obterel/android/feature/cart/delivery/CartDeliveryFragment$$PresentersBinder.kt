/*
 * Moxy binder for CartDeliveryFragment. providePresenter calls the fragment's providePresenter,
 * which returns the fragment's own presenter field. bind then writes the instance back into that
 * same field under the tag "presenter".
 */
package ru.obterel.android.feature.cart.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartDeliveryFragment$$PresentersBinder` : PresenterBinder<CartDeliveryFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CartDeliveryFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<CartDeliveryFragment>("presenter", null, CartDeliveryPresenter::class.java) {

        override fun bind(target: CartDeliveryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartDeliveryPresenter
        }

        override fun providePresenter(delegated: CartDeliveryFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
