/*
 * Connects Moxy to the dialog's presenter field: the single field binding, named "presenter" with
 * no tag, gets its instance from the dialog's providePresenter, and bind writes that instance back
 * cast to DeliveryClosestSelfPresenter.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DeliveryClosestSelfDialog$$PresentersBinder` : PresenterBinder<DeliveryClosestSelfDialog>() {
  override fun getPresenterFields(): MutableList<PresenterField<in DeliveryClosestSelfDialog>> =
    ArrayList(listOf<PresenterField<in DeliveryClosestSelfDialog>>(PresenterFieldBinding()))

  inner class PresenterFieldBinding :
    PresenterField<DeliveryClosestSelfDialog>("presenter", null, DeliveryClosestSelfPresenter::class.java) {
    override fun bind(target: DeliveryClosestSelfDialog, presenter: MvpPresenter<*>) {
      // The cast throws ClassCastException if a presenter of another type is passed in.
      target.presenter = presenter as DeliveryClosestSelfPresenter
    }

    override fun providePresenter(delegated: DeliveryClosestSelfDialog): MvpPresenter<*> = delegated.providePresenter()
  }
}
