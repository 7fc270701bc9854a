/*
 * Registers the single presenter field of SelectCityDialog with Moxy: the field named "presenter",
 * untagged and of type SelectCityPresenter. It is filled from the dialog's providePresenter, which
 * also passes in the current city id.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectCityDialog$$PresentersBinder` : PresenterBinder<SelectCityDialog>() {

    override fun getPresenterFields(): List<PresenterField<in SelectCityDialog>> {
        val result = ArrayList<PresenterField<in SelectCityDialog>>(1)
        result.add(PresenterFieldBinding())
        return result
    }

    inner class PresenterFieldBinding : PresenterField<
            SelectCityDialog
            >("presenter", null, SelectCityPresenter::class.java) {
        override fun bind(
            target: SelectCityDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the presenter class declared in the field entry above.
            target.presenter = presenter as SelectCityPresenter
        }

        override fun providePresenter(delegated: SelectCityDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
