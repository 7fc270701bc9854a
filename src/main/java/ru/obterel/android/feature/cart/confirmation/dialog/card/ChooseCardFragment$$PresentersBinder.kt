/*
 * Registers the single presenter field of ChooseCardFragment with Moxy under the tag "presenter".
 * A new ChooseCardPresenter comes from the fragment's createPresenter only when Moxy holds none
 * for that tag, and bind then stores it in the field.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChooseCardFragment$$PresentersBinder` : PresenterBinder<ChooseCardFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChooseCardFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<ChooseCardFragment>("presenter", null, ChooseCardPresenter::class.java) {

        override fun bind(target: ChooseCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChooseCardPresenter
        }

        override fun providePresenter(delegated: ChooseCardFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
