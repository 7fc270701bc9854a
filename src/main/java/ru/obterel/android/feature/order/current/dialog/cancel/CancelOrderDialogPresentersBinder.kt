/*
 * Connects the dialog's presenter field to moxy through one PresenterField named presenter, with
 * no tag, typed CancelOrderDialogPresenter.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CancelOrderDialog$$PresentersBinder`: PresenterBinder<CancelOrderDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CancelOrderDialog>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding: PresenterField<CancelOrderDialog>(
        "presenter", null, CancelOrderDialogPresenter::class.java
    ) {
        override fun bind(
            target: CancelOrderDialog,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as CancelOrderDialogPresenter
        }

        // Moxy takes the instance from the dialog's providePresenter, and bind then writes it back
        // into the field with a cast.
        override fun providePresenter(delegated: CancelOrderDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
