/*
 * Tells Moxy how to fill SelectCityFragment's presenter field: it declares one field, has the
 * fragment's createPresenter supply the instance, and assigns that instance back to the fragment.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectCityFragment$$PresentersBinder` : PresenterBinder<SelectCityFragment>() {

    /**
     * Returns a fresh one-element list on each call, so the fragment has exactly one Moxy-managed
     * presenter.
     */
    override fun getPresenterFields(): List<PresenterField<in SelectCityFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<SelectCityFragment>("presenter", null, SelectCityPresenter::class.java) {

        override fun bind(target: SelectCityFragment, presenter: MvpPresenter<*>) {
            // The cast holds as long as providePresenter is the only source of the instance, since
            // it returns the fragment's own SelectCityPresenter.
            target.presenter = presenter as SelectCityPresenter
        }

        override fun providePresenter(delegated: SelectCityFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
