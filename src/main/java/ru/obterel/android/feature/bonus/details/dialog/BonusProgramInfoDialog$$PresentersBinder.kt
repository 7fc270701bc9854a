/*
 * Lets Moxy fill BonusProgramInfoDialog's presenter field. A single PresenterField entry obtains
 * the presenter from the dialog's providePresenter and assigns it back to the dialog's presenter
 * property.
 */
package ru.obterel.android.feature.bonus.details.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusProgramInfoDialog$$PresentersBinder` : PresenterBinder<BonusProgramInfoDialog>() {

  override fun getPresenterFields(): MutableList<PresenterField<in BonusProgramInfoDialog>> {
    return mutableListOf(PresenterBinding())
  }

  /**
   * Describes the field named presenter, whose type is BonusProgramInfoPresenter.
   */
  inner class PresenterBinding : PresenterField<BonusProgramInfoDialog>(
    "presenter",
    null,
    BonusProgramInfoPresenter::class.java
  ) {

    override fun bind(target: BonusProgramInfoDialog, presenter: MvpPresenter<*>) {
      target.presenter = presenter as BonusProgramInfoPresenter
    }

    override fun providePresenter(delegated: BonusProgramInfoDialog): MvpPresenter<*> {
      return delegated.providePresenter()
    }
  }
}
