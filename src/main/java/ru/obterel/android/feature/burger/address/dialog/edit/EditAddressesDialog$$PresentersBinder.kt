/*
 * Tells Moxy how to fill the dialog's presenter property: a single PresenterField named
 * "presenter" asks the dialog's providePresenter for the instance, then bind stores it back into
 * that property.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditAddressesDialog$$PresentersBinder` : PresenterBinder<EditAddressesDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditAddressesDialog>?> {
        val presenters = ArrayList<PresenterField<in EditAddressesDialog>?>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    open inner class PresenterFieldBinding : PresenterField<EditAddressesDialog>("presenter", null, EditAddressesPresenter::class.java) {
        override fun bind(target: EditAddressesDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter, the only source used here, returns an
            // EditAddressesPresenter.
            target.presenter = presenter as EditAddressesPresenter
        }

        override fun providePresenter(delegated: EditAddressesDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
