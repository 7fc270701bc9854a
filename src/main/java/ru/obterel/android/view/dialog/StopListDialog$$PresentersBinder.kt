/*
 * Gives Moxy the single presenter field of StopListDialog. The dialog's providePresenter creates
 * the StopListPresenter, and bind stores it in the dialog's presenter property.
 */
package ru.obterel.android.view.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.StopListPresenter

/** Binds StopListDialog's presenter, as Moxy's generated binders do. */
class `StopListDialog$$PresentersBinder` : PresenterBinder<StopListDialog>() {

    override fun getPresenterFields(): List<PresenterField<in StopListDialog>> =
        listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<StopListDialog>("presenter", null, StopListPresenter::class.java) {

        override fun providePresenter(delegated: StopListDialog): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: StopListDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a StopListPresenter.
            delegated.presenter = presenter as StopListPresenter
        }
    }
}
