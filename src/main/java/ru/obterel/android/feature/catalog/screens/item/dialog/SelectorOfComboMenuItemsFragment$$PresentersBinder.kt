/*
 * Lets Moxy fill a SelectorOfComboMenuItemsFragment's presenter field. It declares one field with
 * the tag "presenter" and no id, of type SelectorOfComboMenuItemsPresenter. The instance is
 * created by the fragment's createPresenter and then assigned back to the fragment.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectorOfComboMenuItemsFragment$$PresentersBinder` : PresenterBinder<SelectorOfComboMenuItemsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SelectorOfComboMenuItemsFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<SelectorOfComboMenuItemsFragment>("presenter", null, SelectorOfComboMenuItemsPresenter::class.java) {

        override fun bind(target: SelectorOfComboMenuItemsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of any other type is passed in.
            target.presenter = presenter as SelectorOfComboMenuItemsPresenter
        }

        override fun providePresenter(delegated: SelectorOfComboMenuItemsFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
