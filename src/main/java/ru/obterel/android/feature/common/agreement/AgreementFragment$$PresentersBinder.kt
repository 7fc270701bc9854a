/*
 * Lets Moxy fill AgreementFragment's presenter field. It declares that single field of type
 * AgreementPresenter, gets a new instance from the fragment's providePresenter, and casts and
 * assigns it to the field.
 */
package ru.obterel.android.feature.common.agreement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AgreementFragment$$PresentersBinder` : PresenterBinder<AgreementFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AgreementFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<AgreementFragment>("presenter", null, AgreementPresenter::class.java) {

        override fun bind(target: AgreementFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AgreementPresenter
        }

        override fun providePresenter(delegated: AgreementFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
