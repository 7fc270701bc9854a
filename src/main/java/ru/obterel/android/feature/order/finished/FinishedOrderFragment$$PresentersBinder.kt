/*
 * Tells Moxy how to fill the presenter property of FinishedOrderFragment: getPresenterFields hands
 * over one field descriptor, whose providePresenter asks the fragment to build the presenter and
 * whose bind stores the result on the fragment.
 */
package ru.obterel.android.feature.order.finished

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FinishedOrderFragment$$PresentersBinder` : PresenterBinder<FinishedOrderFragment>() {

    override fun getPresenterFields(): List<PresenterField<in FinishedOrderFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<FinishedOrderFragment>("presenter", null, FinishedOrderPresenter::class.java) {

        override fun bind(target: FinishedOrderFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other class.
            target.presenter = presenter as FinishedOrderPresenter
        }

        override fun providePresenter(delegated: FinishedOrderFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
