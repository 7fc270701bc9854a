/*
 * Tells Moxy how AddressesConfirmationDialog gets its presenter: one field tagged "presenter" of
 * type AddressesConfirmationPresenter. When Moxy has no presenter stored for that tag,
 * providePresenter asks the dialog for one, and bind then writes the instance into the dialog's
 * presenter field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddressesConfirmationDialog$$PresentersBinder` : PresenterBinder<AddressesConfirmationDialog>() {

    override fun getPresenterFields(): List<PresenterField<in AddressesConfirmationDialog>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<AddressesConfirmationDialog>("presenter", null, AddressesConfirmationPresenter::class.java) {

        override fun bind(target: AddressesConfirmationDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as AddressesConfirmationPresenter
        }

        override fun providePresenter(delegated: AddressesConfirmationDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
