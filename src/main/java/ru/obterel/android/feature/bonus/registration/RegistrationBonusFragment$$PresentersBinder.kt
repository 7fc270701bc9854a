/*
 * Lets Moxy manage RegistrationBonusFragment's one presenter field under the tag "presenter". A
 * new presenter comes from the fragment's providePresenter, which returns the Dagger-injected
 * field. bind then writes the instance Moxy holds back into that field, cast to
 * RegistrationBonusPresenter.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationBonusFragment$$PresentersBinder` : PresenterBinder<RegistrationBonusFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RegistrationBonusFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<RegistrationBonusFragment>("presenter", null, RegistrationBonusPresenter::class.java) {

        override fun bind(target: RegistrationBonusFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RegistrationBonusPresenter
        }

        override fun providePresenter(delegated: RegistrationBonusFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
