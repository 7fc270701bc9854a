/*
 * Tells Moxy how to give a CartItemDialog its presenter. The single field binding asks the dialog
 * to create a CartItemPresenter and then assigns that instance to the dialog's presenter property.
 */
package ru.obterel.android.feature.catalog.screens.item

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartItemDialog$$PresentersBinder` : PresenterBinder<CartItemDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CartItemDialog>> {
        // The capacity of one matches the one presenter field that the dialog exposes.
        val fields = ArrayList<PresenterField<in CartItemDialog>>(1)
        val presenterField = PresenterFieldBinding()
        fields.add(presenterField)
        return fields
    }


    inner class PresenterFieldBinding() : PresenterField<CartItemDialog>("presenter", null, CartItemPresenter::class.java) {
        override fun bind(target: CartItemDialog, presenter: MvpPresenter<*>) {
            // This cast assumes Moxy passes back the presenter that providePresenter created.
            target.presenter = presenter as CartItemPresenter
        }

        override fun providePresenter(delegated: CartItemDialog): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
