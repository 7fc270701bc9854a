/*
 * Bottom sheet listing bonus program levels and rules. create stores the program and payment
 * percent on the instance, and providePresenter hands them to the presenter through setData. The
 * presenter then calls showBonusProgram and showPaymentPercent after its first view attach.
 * Dependencies are injected in onCreate, and a click on the agreement text navigates through the
 * injected router.
 */
package ru.obterel.android.feature.bonus.details.dialog

import types.AgreementType
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import O9.BonusProgramAdapter
import bonusinfo.BonusProgramInfoView
import app.ui.binding.BonusRulesBinding as DialogBonusProgramInfoBinding
import app.di.DialogComponent
import extensions.hide
import extensions.show
import javax.inject.Inject
import app.model2.BonusProgram
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter

class BonusProgramInfoDialog : HeightBottomSheet(), BonusProgramInfoView {

  companion object Factory {

    /**
     * These values reach the presenter only through the setData call in providePresenter.
     */
    fun create(bonusProgram: BonusProgram, paymentPercent: Int): BonusProgramInfoDialog {
      val dialog = BonusProgramInfoDialog()
      dialog.program = bonusProgram
      dialog.paymentPercent = paymentPercent
      return dialog
    }
  }

  @Inject
  lateinit var router: Router

  private var program: BonusProgram? = null
  private var paymentPercent: Int? = null

  @InjectPresenter
  lateinit var presenter: BonusProgramInfoPresenter

  @ProvidePresenter
  fun providePresenter(): BonusProgramInfoPresenter {
    // If either stored value is null, the presenter skips the matching view call.
    presenter.setData(program,paymentPercent)
    return presenter
  }

  override val peekHeight = 10

  private val binding by viewBinding(DialogBonusProgramInfoBinding::bind)
  private val adapter by lazy { BonusProgramAdapter() }

  override fun getLayoutResId() = R.layout.bonus_rules

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so router is set before the base class's onCreate work
    // starts.
    requireComponent(DialogComponent::class.java).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecycler()
  }

  private fun setupRecycler() {
    binding.bonusRecycler.run {
      layoutManager = LinearLayoutManager(context)
      // The qualified this points at the dialog's lazy adapter; inside run, a bare adapter would
      // mean the RecyclerView's own property.
      adapter = this@BonusProgramInfoDialog.adapter
    }
  }

  override fun showBonusProgram(program: BonusProgram) {
    // An empty level list hides both the list and its header instead of submitting nothing.
    if (program.levels.isNotEmpty()) {
      adapter.submitLevels(program.levels)
    } else {
      binding.bonusRecycler.hide()
      binding.bonusRecyclerHeader.hide()
    }
    // Shown only for periods from 1 to 365 inclusive: a period of 30 is formatted into the rule,
    // while 0 or 400 hides it.
    if (program.statusPeriod in 1..365) {
      binding.bonusFirstRule.text = getString(R.string.bonus_rules_rule_status, program.statusPeriod)
      binding.bonusFirstRule.show()
    } else {
      binding.bonusFirstRule.hide()
    }
    binding.regPersonalCheckText.text = program.agreementLinkTitle
    // The click opens the bonus card agreement screen.
    binding.regPersonalCheckText.setOnClickListener(this::onBonusCardClick)
  }

  override fun showPaymentPercent(paymentPercent: Int) {
    // Both the percent and the ruble sign go to the format string; for example, 100 and "₽".
    binding.bonusSecondRule.text = getString(R.string.bonus_rules_rule_payment, paymentPercent, "₽")
    binding.bonusSecondRule.show()
  }

  private fun onBonusCardClick(view: View) {
    router.navigateTo(ScreenRouter.instance.openAgreement(AgreementType.BONUS_CARD))
  }
}
