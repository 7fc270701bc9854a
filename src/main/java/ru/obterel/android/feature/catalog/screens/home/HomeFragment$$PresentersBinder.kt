/*
 * Gives Moxy the one presenter field of HomeFragment. The HomePresenter comes from the fragment's
 * providePresenter, which also passes on the category and product ids from the arguments. bind
 * then writes the instance back into the fragment's presenter field.
 */
package ru.obterel.android.feature.catalog.screens.home

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HomeFragment$$PresentersBinder` : PresenterBinder<HomeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in HomeFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<HomeFragment>("presenter", null, HomePresenter::class.java) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(delegated: HomeFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
