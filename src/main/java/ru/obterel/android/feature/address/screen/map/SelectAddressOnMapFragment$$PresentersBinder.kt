/*
 * Binds a Moxy presenter into SelectAddressOnMapFragment through one PresenterField, named
 * presenter. That field gets its presenter from the fragment's createPresenter and assigns
 * presenters to the fragment's presenter property as SelectAddressOnMapPresenter.
 */
package ru.obterel.android.feature.address.screen.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectAddressOnMapFragment$$PresentersBinder` : PresenterBinder<SelectAddressOnMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SelectAddressOnMapFragment>> {
        return mutableListOf(
            PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<SelectAddressOnMapFragment>(
        "presenter",
        null,
        SelectAddressOnMapPresenter::class.java
    ) {
        override fun bind(target: SelectAddressOnMapFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = presenter as SelectAddressOnMapPresenter
        }

        override fun providePresenter(delegated: SelectAddressOnMapFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }
}
