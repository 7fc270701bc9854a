/*
 * Tells Moxy how to fill the presenter property of UserBrivoNoFragment: the single field
 * descriptor has the fragment build the presenter in providePresenter, and bind stores it on the
 * fragment.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `UserBrivoNoFragment$$PresentersBinder` : PresenterBinder<UserBrivoNoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in UserBrivoNoFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<UserBrivoNoFragment>("presenter", null, UserBrivoNoPresenter::class.java) {

        override fun bind(target: UserBrivoNoFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // UserBrivoNoPresenter.
            target.presenter = presenter as UserBrivoNoPresenter
        }

        override fun providePresenter(delegated: UserBrivoNoFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
