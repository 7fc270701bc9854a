/*
 * Presenter for the bonus details screen. On the first view attach it loads the user together with
 * the bonus program and settings. It then sends the view the card info, the card code and the
 * payment rule, and keeps the program and payment percent for later navigation.
 * openBonusProgramInfo does nothing until that load has succeeded. Separately, loadDescription
 * fetches the local user to show a guest a toast, retrying on each call until one succeeds.
 */
package ru.obterel.android.feature.bonus.details

import app.bonus.mvp.BonusView
import callback.ResultCallback
import app.usecase3.GetUserFromLocalUseCase
import app.usecase3.BonusProgramUseCase as GetUserWithBonusProgramAndSettingsUseCase
import app.usecase3.BonusProgramUseCase.Model as UserWithBonusProgramAndSettings
import app.settings.BonusAmount
import app.model2.BonusProgram
import app.model2.User
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class BonusDetailsPresenter(
  private val getUserWithBonusProgramAndSettings: GetUserWithBonusProgramAndSettingsUseCase,
  private val getUserUseCase: GetUserFromLocalUseCase
) : BasePresenter<BonusView>() {

  /**
   * Set only in the success callback, so openBonusProgramInfo returns without navigating while it
   * is still null.
   */
  private var program: BonusProgram? = null
  /**
   * Maximum bonus payment percentage. It falls back to 100 when settings have no bonusAmount or no
   * maxPaymentPercent; for example, a null bonusAmount gives 100.
   */
  private var paymentPercent: Int? =null

  private fun loadUserWithBonusProgram() {
    getUserWithBonusProgramAndSettings.execute(object : ResultCallback<UserWithBonusProgramAndSettings>() {

      override fun onSuccess(result: UserWithBonusProgramAndSettings) {
        program = result.program
        // Bonus info is shown only when the user has a card, but the card code and rules below are
        // sent regardless.
        result.user.bonusCard?.let {
          viewState.showBonusInfo(it, result.program)
        }
        // The card type falls back to NOT_SELECTED when the settings carry no bonusAmount.
        viewState.loadBonusCardCode(result.user.bonusCardCodeUrl, result.bonusAmount?.bonusCodeType
          ?: BonusAmount.CardTypeCode.NOT_SELECTED)
        paymentPercent = result.bonusAmount?.maxPaymentPercent ?: 100
        viewState.showBonusesRule(result.bonusAmount?.maxPaymentPercent ?: 100)
      }

      override fun onError(ex: Throwable) {
        viewState.showErrorMessage(ex.message)
      }


    }, null)
  }

  /**
   * Тост гостю запрашивается, пока он не был успешно показан
   */
  private var needsDescription = true

  fun loadDescription(isGuest: Boolean) {
    // Returns for non-guests and after a toast has succeeded; every guest call before that starts
    // a new fetch.
    if (!isGuest || !needsDescription) return
    getUserUseCase.execute(object : ResultCallback<User>() {

      override fun onSuccess(result: User) {
        // A null user name is shown as an empty string.
        viewState.showToastBeforeRegistration(result.name ?: "")
        // Cleared only on success, so after an error the next call retries the toast.
        needsDescription = false
      }

      override fun onError(ex: Throwable) {
        viewState.showErrorMessage(ex.message)
      }


    }, null)

  }

  fun openBonusProgramInfo() {
    program?:return
    // Navigates only once both program and percent from a successful load are set.
    paymentPercent?.let { viewState.navigateToBonusesProgramInfo(program!!,it) }
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // Runs once per presenter, on the first view attach, not on later reattachments.
    loadUserWithBonusProgram()
  }
}
