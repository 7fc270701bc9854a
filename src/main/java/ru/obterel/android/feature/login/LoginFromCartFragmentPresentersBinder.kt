/*
 * Binds the fragment's single presenter field for Moxy. The field named presenter, with no tag, is
 * filled by bind with the presenter cast to LoginFromCartPresenter, and creation is delegated to
 * the fragment's providePresenter, which returns its injected instance.
 */
package ru.obterel.android.feature.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoginFromCartFragment$$PresentersBinder` : PresenterBinder<LoginFromCartFragment>() {

    inner class LoginPresenterField :
        PresenterField<LoginFromCartFragment>("presenter", null, LoginFromCartPresenter::class.java) {
        override fun bind(fragment: LoginFromCartFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as LoginFromCartPresenter
        }

        override fun providePresenter(fragment: LoginFromCartFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in LoginFromCartFragment>> {
        val presenters = ArrayList<PresenterField<in LoginFromCartFragment>>(1)

        presenters.add(LoginPresenterField())

        return presenters
    }

}
