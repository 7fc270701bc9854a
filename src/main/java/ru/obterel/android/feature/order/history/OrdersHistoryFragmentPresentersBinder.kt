/*
 * Tells Moxy that OrdersHistoryFragment has one presenter field. Moxy obtains the instance through
 * providePresenter, which delegates to the fragment's createPresenter, and then writes it into the
 * fragment's presenter field through bind.
 */
package ru.obterel.android.feature.order.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OrdersHistoryFragment$$PresentersBinder` : PresenterBinder<OrdersHistoryFragment?>() {
    override fun getPresenterFields(): kotlin.collections.MutableList<PresenterField<in OrdersHistoryFragment?>?> {
        // Capacity 1 matches the single field listed.
        val list = kotlin.collections.ArrayList<PresenterField<in OrdersHistoryFragment?>?>(1)
        list.add(PresenterBinding())
        return list
    }

    /**
     * Registered under the tag "presenter" with OrdersHistoryPresenter as its class.
     */
    inner class PresenterBinding :
        PresenterField<OrdersHistoryFragment?>("presenter", null, OrdersHistoryPresenter::class.java) {
        /**
         * The target must be non-null, and the presenter must be an OrdersHistoryPresenter, or the
         * cast throws.
         */
        public override fun bind(target: OrdersHistoryFragment?, presenter: MvpPresenter<*>?) {
            (target!!.presenter) = presenter as OrdersHistoryPresenter
        }

        public override fun providePresenter(delegated: OrdersHistoryFragment?): MvpPresenter<*>? {
            return delegated!!.createPresenter()
        }
    }
}
