/*
 * Lets Moxy bind SortCatalogDialog's presenter. Its one listed field gets the presenter from the
 * dialog's createPresenter and writes the bound instance back into the presenter property.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SortCatalogDialog$$PresentersBinder` : PresenterBinder<SortCatalogDialog>() {
    override fun getPresenterFields(): List<PresenterField<in SortCatalogDialog>> = arrayListOf(
        PresenterFieldBinding()
    )

    inner class PresenterFieldBinding : PresenterField<SortCatalogDialog>(
        "presenter", null, SortCatalogPresenter::class.java
    ) {
        // The cast requires that the presenter passed in is a SortCatalogPresenter.
        override fun bind(delegated: SortCatalogDialog, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as SortCatalogPresenter
        }

        override fun providePresenter(delegated: SortCatalogDialog) = delegated.createPresenter()
    }
}
