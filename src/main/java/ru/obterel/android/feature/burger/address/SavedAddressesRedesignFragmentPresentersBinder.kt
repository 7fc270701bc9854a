/*
 * Binds the fragment's presenter field for Moxy. A single PresenterField describes the field named
 * presenter of type SavedAddressesPresenter, gets the instance from the fragment's createPresenter
 * and assigns the resolved presenter back to the fragment.
 */
package ru.obterel.android.feature.burger.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SavedAddressesRedesignFragment$$PresentersBinder` : PresenterBinder<SavedAddressesRedesignFragment>() {


    override fun getPresenterFields(): MutableList<PresenterField<in SavedAddressesRedesignFragment>> =
        mutableListOf<PresenterField<in SavedAddressesRedesignFragment>>().apply {
            add(PresenterFieldBinding())
        }
    
    class PresenterFieldBinding:
        PresenterField<SavedAddressesRedesignFragment>("presenter", null, SavedAddressesPresenter::class.java) {


        override fun bind(delegated: SavedAddressesRedesignFragment, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws ClassCastException if Moxy passes a presenter of another
            // type, and fails on null.
            delegated.presenter = presenter as SavedAddressesPresenter
        }

        override fun providePresenter(delegated: SavedAddressesRedesignFragment): MvpPresenter<*> =
                delegated.createPresenter()
    }

}
