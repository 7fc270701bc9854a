/*
 * Tells Moxy how to fill the presenter property of RatingOrderRedesignFragment: getPresenterFields
 * returns one field descriptor; its providePresenter has the fragment build the presenter, and its
 * bind writes that presenter back into the fragment.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RatingOrderRedesignFragment$$PresentersBinder` : PresenterBinder<RatingOrderRedesignFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RatingOrderRedesignFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<RatingOrderRedesignFragment>("presenter", null, RatingOrderRedesignPresenter::class.java) {

        override fun bind(target: RatingOrderRedesignFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter that is not a
            // RatingOrderRedesignPresenter.
            target.presenter = presenter as RatingOrderRedesignPresenter
        }

        override fun providePresenter(delegated: RatingOrderRedesignFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
