/*
 * Lets Moxy fill LaunchFragment's presenter field. It declares that single field of type
 * LaunchPresenter, gets a new instance from the fragment's providePresenter, and casts and assigns
 * it to the field.
 */
package ru.obterel.android.feature.launch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LaunchFragment$$PresentersBinder` : PresenterBinder<LaunchFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LaunchFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<LaunchFragment>("presenter", null, LaunchPresenter::class.java) {

        override fun bind(target: LaunchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(delegated: LaunchFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
