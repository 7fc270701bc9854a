/*
 * Tells Moxy which field of SelectDeliveryFlowFragment holds a presenter and how to fill it. The
 * single entry names the field "presenter" with no tag, gets the instance from the fragment's
 * providePresenter and writes it back with bind.
 */
package ru.obterel.android.feature.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectDeliveryFlowFragment$$PresentersBinder` :
    PresenterBinder<SelectDeliveryFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SelectDeliveryFlowFragment>> {
        val result = ArrayList<PresenterField<in SelectDeliveryFlowFragment>>(1)
        result.add(PresenterFieldBinding())
        return result
    }

    inner class PresenterFieldBinding :
        PresenterField<SelectDeliveryFlowFragment>(
            "presenter",
            null,
            SelectDeliveryFlowPresenter::class.java
        ) {
        override fun bind(
            target: SelectDeliveryFlowFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field entry declares SelectDeliveryFlowPresenter as the
            // presenter class.
            target.presenter = presenter as SelectDeliveryFlowPresenter
        }

        override fun providePresenter(delegated: SelectDeliveryFlowFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
