/*
 * Moxy presenter binder for MainTabsFragment that declares one presenter field. Its
 * providePresenter asks the fragment to create a BurgerMenuPresenter, and its bind stores the
 * presenter that Moxy supplies in the fragment's burgerMenuPresenter property.
 */
package ru.obterel.android

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.BurgerMenuPresenter

class `MainTabsFragment$$PresentersBinder` : PresenterBinder<MainTabsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainTabsFragment>> {
        val list = ArrayList<PresenterField<in MainTabsFragment>>(1)
        list.add(BurgerMenuPresenterField())
        return list
    }

    inner class BurgerMenuPresenterField : PresenterField<MainTabsFragment>("burgerMenuPresenter", null, BurgerMenuPresenter::class.java) {
        override fun bind(target: MainTabsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not a
            // BurgerMenuPresenter.
            target.burgerMenuPresenter = presenter as BurgerMenuPresenter
        }

        override fun providePresenter(delegated: MainTabsFragment): MvpPresenter<*> {
            return delegated.provideBurgerMenuPresenter()
        }
    }

}
