/*
 * Tells Moxy how to create and attach the dialog's one presenter. getPresenterFields registers a
 * single binding for the presenter field. Moxy calls providePresenter on that binding, which
 * delegates to the dialog's @ProvidePresenter method so the dialog arguments configure the
 * instance. bind then stores the result in target.presenter.
 */
package ru.obterel.android.feature.address.screen.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectDeliverySearchDialog$$PresentersBinder` : PresenterBinder<SelectDeliverySearchDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SelectDeliverySearchDialog>> {
        return ArrayList<PresenterField<in SelectDeliverySearchDialog>>(1).apply {
            add(PresenterFieldBinding())
        }
    }

    /* Field "presenter" of the class "ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog". */
    inner class PresenterFieldBinding : PresenterField<SelectDeliverySearchDialog>(
        "presenter",
        null,
        SelectDeliverySearchPresenter::class.java
    ) {
        override fun bind(
            target: SelectDeliverySearchDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the declared return type of the dialog's providePresenter, which
            // supplies this presenter.
            target.presenter = presenter as SelectDeliverySearchPresenter
        }

        override fun providePresenter(
            delegated: SelectDeliverySearchDialog
        ): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
