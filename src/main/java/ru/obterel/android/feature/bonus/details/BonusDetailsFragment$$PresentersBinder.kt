/*
 * Lets Moxy manage BonusDetailsFragment's one presenter field under the tag "presenter". When Moxy
 * needs a new presenter, it asks the fragment's providePresenter. bind then writes the instance
 * Moxy holds into the fragment's presenter field, cast to BonusDetailsPresenter.
 */
package ru.obterel.android.feature.bonus.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusDetailsFragment$$PresentersBinder` : PresenterBinder<BonusDetailsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BonusDetailsFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BonusDetailsFragment>("presenter", null, BonusDetailsPresenter::class.java) {

        override fun bind(target: BonusDetailsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusDetailsPresenter
        }

        override fun providePresenter(delegated: BonusDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
