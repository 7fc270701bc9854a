/*
 * Binds the dialog's presenter for Moxy. The one field binder names the "presenter" property with
 * no tag and lets the dialog build the instance through providePresenter. It then assigns the
 * result back onto the dialog.
 */
package ru.obterel.android.feature.order.rating.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RatingOrderProductComponentsDialog$$PresentersBinder` :
    PresenterBinder<RatingOrderProductComponentsDialog>() {

    override fun getPresenterFields(): List<PresenterField<in RatingOrderProductComponentsDialog>> =
        mutableListOf(PresenterFieldBinder())

    @Suppress("UNCHECKED_CAST")
    inner class PresenterFieldBinder :
        PresenterField<RatingOrderProductComponentsDialog>(
            "presenter",
            null,
            RatingOrderProductComponentsPresenter::class.java
        ) {

        override fun bind(
            target: RatingOrderProductComponentsDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the presenter class declared for this field above.
            target.presenter = presenter as RatingOrderProductComponentsPresenter
        }

        override fun providePresenter(delegated: RatingOrderProductComponentsDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
