/*
 * Lets Moxy reach the dialog's presenter. The single PresenterField, tagged "presenter" with
 * SearchFeedbackPresenter's class, gets the presenter from the dialog's providePresenter and
 * writes it into the presenter field in bind. The cast in bind fails for any other presenter type.
 */
package app.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.SearchFeedbackPresenter

class `SearchFeedbackDialog$$PresentersBinder` : PresenterBinder<SearchFeedbackDialog>() {

    override fun getPresenterFields(): List<PresenterField<in SearchFeedbackDialog>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<SearchFeedbackDialog>("presenter", null, SearchFeedbackPresenter::class.java) {

        override fun bind(target: SearchFeedbackDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchFeedbackPresenter
        }

        override fun providePresenter(delegated: SearchFeedbackDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
