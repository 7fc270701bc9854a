/*
 * Moxy presenter binder for OrderFragmentRemake. It lists a single presenter field, tagged
 * presenter. The fragment supplies the presenter itself through providePresenter, and the binder
 * then writes it back into the fragment's presenter property.
 */
package ru.obterel.android.feature.order.current

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrderFragmentRemake$$PresentersBinder` : PresenterBinder<OrderFragmentRemake>() {
    override fun getPresenterFields(): List<PresenterField<in OrderFragmentRemake>> {
        val presentersList = ArrayList<PresenterField<in OrderFragmentRemake>>(1)

        PresenterFieldBinder().also { presentersList.add(it) }

        return presentersList
    }

    inner class PresenterFieldBinder :
        PresenterField<OrderFragmentRemake>("presenter", null, OrderPresenter::class.java) {
        override fun providePresenter(delegated: OrderFragmentRemake): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(target: OrderFragmentRemake, presenter: MvpPresenter<*>) {
            // The cast requires providePresenter to return an OrderPresenter; any other type
            // throws ClassCastException here.
            target.presenter = presenter as OrderPresenter
        }
    }
}
