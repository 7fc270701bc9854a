/*
 * Moxy presenter binder for TipsFragment: it reports one presenter field named "presenter",
 * creates its instance through the fragment's providePresenter, and assigns the resulting
 * presenter back into that field with a cast to TipsPresenter.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TipsFragment$$PresentersBinder` : PresenterBinder<TipsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TipsFragment>> {
        val list = ArrayList<PresenterField<in TipsFragment>>(1)
        list.add(PresenterFieldBinder())
        return list
    }

    inner class PresenterFieldBinder : PresenterField<TipsFragment>(
        "presenter",
        null,
        TipsPresenter::class.java
    ) {

        override fun providePresenter(delegated: TipsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        public override fun bind(delegated: TipsFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as TipsPresenter
        }
    }
}
