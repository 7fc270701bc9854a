/*
 * Moxy presenter binder for SavedCardsFragment. It declares the single presenter field named
 * "presenter", gets its instance from the fragment's providePresenter, and writes the bound
 * instance back into that field with a cast.
 */
package ru.obterel.android.feature.burger.cards

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SavedCardsFragment$$PresentersBinder` : PresenterBinder<SavedCardsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SavedCardsFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<SavedCardsFragment>("presenter", null, SavedCardsPresenter::class.java) {
        override fun bind(target: SavedCardsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SavedCardsPresenter
        }

        override fun providePresenter(delegated: SavedCardsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
