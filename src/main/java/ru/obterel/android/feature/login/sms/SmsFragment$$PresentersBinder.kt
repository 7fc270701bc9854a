/*
 * Binds the fragment's one presenter field for Moxy: providePresenter takes the instance from the
 * fragment's createPresenter, and bind casts the presenter Moxy keeps to SmsCodePresenter and
 * stores it in that field.
 */
package ru.obterel.android.feature.login.sms

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SmsFragment$$PresentersBinder` : PresenterBinder<SmsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SmsFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<SmsFragment>("presenter", null, SmsCodePresenter::class.java) {

        override fun bind(target: SmsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SmsCodePresenter
        }

        override fun providePresenter(delegated: SmsFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
