/*
 * Lets Moxy fill the presenter field of a TagsDialog. Its single field, tagged "presenter" with no
 * id, gets a TagsDialogPresenter made by the dialog's own providePresenter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TagsDialog$$PresentersBinder` : PresenterBinder<TagsDialog>() {

    override fun getPresenterFields(): List<PresenterField<in TagsDialog>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<TagsDialog>("presenter", null, TagsDialogPresenter::class.java) {

        override fun bind(target: TagsDialog, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given has another type.
            target.presenter = presenter as TagsDialogPresenter
        }

        override fun providePresenter(delegated: TagsDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
