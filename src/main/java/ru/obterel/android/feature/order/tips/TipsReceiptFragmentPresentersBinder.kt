/*
 * Connects TipsReceiptFragment's presenter field to the presenter framework. The single registered
 * field is named "presenter" and gets its instance from the fragment's providePresenter. bind then
 * casts the resulting presenter to TipsReceiptPresenter and stores it back into that field.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TipsReceiptFragment$$PresentersBinder` : PresenterBinder<TipsReceiptFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TipsReceiptFragment>> {
        val presenters = mutableListOf<PresenterField<in TipsReceiptFragment>>()
        presenters.add(PresenterBinding())
        return presenters
    }

    inner class PresenterBinding : PresenterField<TipsReceiptFragment>("presenter", null, TipsReceiptPresenter::class.java) {
        override fun bind(target: TipsReceiptFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as TipsReceiptPresenter
        }

        override fun providePresenter(delegated: TipsReceiptFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
