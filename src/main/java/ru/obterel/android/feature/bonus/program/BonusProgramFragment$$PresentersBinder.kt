/*
 * Lets Moxy manage BonusProgramFragment's one presenter field under the tag "presenter". When Moxy
 * needs a new presenter, it asks the fragment's providePresenter. bind then writes the instance
 * Moxy holds into the fragment's presenter field, cast to BonusProgramPresenter.
 */
package ru.obterel.android.feature.bonus.program

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusProgramFragment$$PresentersBinder` : PresenterBinder<BonusProgramFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BonusProgramFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BonusProgramFragment>("presenter", null, BonusProgramPresenter::class.java) {

        override fun bind(target: BonusProgramFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusProgramPresenter
        }

        override fun providePresenter(delegated: BonusProgramFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
