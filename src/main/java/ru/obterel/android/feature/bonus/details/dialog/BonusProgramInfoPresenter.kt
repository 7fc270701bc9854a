/*
 * Holds the bonus program and payment percent given by setData and sends each non-null one to the
 * view on the first view attach. setData must therefore run before that attach, as the dialog's
 * providePresenter does.
 */
package ru.obterel.android.feature.bonus.details.dialog

import bonusinfo.BonusProgramInfoView
import app.model2.BonusProgram
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class BonusProgramInfoPresenter : BasePresenter<BonusProgramInfoView>() {

  private var bonusProgram: BonusProgram? = null
  private var paymentPercent: Int? =null

  private fun showInitialData() {
    // A null value skips its view call, so that part of the dialog is not filled.
    bonusProgram?.let { viewState.showBonusProgram(it) }
    paymentPercent?.let { viewState.showPaymentPercent(it) }
  }

  fun setData(bonusProgram: BonusProgram?, paymentPercent: Int?) {
    this.bonusProgram = bonusProgram
    this.paymentPercent = paymentPercent
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    showInitialData()
  }

}
