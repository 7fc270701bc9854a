/*
 * Tells Moxy which presenter field BonusesAndPromocodesFragment has. Its one field binder names
 * the field "presenter", gets the instance from the fragment's providePresenter, and writes the
 * instance Moxy hands back into the fragment's presenter field.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

class `BonusesAndPromocodesFragment$$PresentersBinder` : PresenterBinder<BonusesAndPromocodesFragment>() {

    /**
     * A new list on each call, holding the one field binder.
     */
    override fun getPresenterFields(): List<PresenterField<in BonusesAndPromocodesFragment>> =
        mutableListOf(PresenterFieldBinder())

    inner class PresenterFieldBinder :
        PresenterField<BonusesAndPromocodesFragment>("presenter", null, BonusesAndPromocodesPresenter::class.java) {

        override fun bind(target: BonusesAndPromocodesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusesAndPromocodesPresenter
        }

        override fun providePresenter(delegated: BonusesAndPromocodesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
