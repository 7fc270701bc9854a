/*
 * Bottom sheet where the user chooses how much change a cash payment needs. The presenter sends
 * the cart total and an optional banknote list to showBanknotes. That method shows the formatted
 * amount and adds one tab for each value that ImageLoader.findBanknoteCombinations returns for the
 * rounded total. A tab or the no-change button passes a string to presenter.setChange and hides
 * the content at once. The presenter later calls closeDialog, which posts an empty result under
 * the change request key and dismisses the sheet.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.ChangeAmountBinding as DialogCartChangeRedesignBinding
import app.di.CartConfirmationComponent
import javax.inject.Inject
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import payment.CartChangeView
import payment.hideView
import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.GoulashTab
import app.media.ImageLoader
import app.media.PriceFormatter

class CartChangeRedesignDialog : BaseBottomSheet(), CartChangeView {

    /**
     * The presenter is injected in onCreate and returned by createPresenter, so Moxy uses this
     * instance rather than building its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CartChangePresenter

    private val binding by viewBinding(DialogCartChangeRedesignBinding::bind)

    override fun getLayoutResId(): Int?
        = R.layout.dialog_cart_change_redesign

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is set before anything
        // can read it; reading it earlier would throw.
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupResetButton()
    }

    private fun setupResetButton() {
        binding.noChange.setOnClickListener {
            presenter.setChange("0")
            // Only the content is hidden here. The sheet is dismissed when the presenter's delayed
            // closeDialog arrives.
            hideView(binding.root, false)
        }
    }

    override fun showBanknotes(amountClean: Float, banknotes: List<Int>?) {
        binding.amount.text = PriceFormatter.format(amountClean)
        // The amount is rounded to the nearest whole unit first, so 749.6 becomes 750. Each
        // combination becomes a tab titled with its decimal string.
        ImageLoader.findBanknoteCombinations(amountClean.roundToInt(), banknotes).forEach { banknote ->
            binding.changeGroup.addView(createBanknoteTab(banknote.toString(), presenter::setChange))
        }
    }

    private fun createBanknoteTab(title: String, onClickEvent: (String) -> Unit): GoulashTab {
        val goulashTab = GoulashTab(requireContext())
        goulashTab.text = title
        goulashTab.setTabSize(GoulashTab.TabSize.S)
        goulashTab.setOnClickListener {
            // The tab title is the value sent back, so setChange parses exactly the text shown on
            // the tab.
            onClickEvent.invoke(title)
            hideView(binding.root, false)
        }
        return goulashTab
    }

    override fun closeDialog() {
        // The bundle is empty. CartPaymentFragment only needs the signal under this key to publish
        // its payment choice and close.
        setFragmentResult("ru.dlvry.sushimamaCart.Change.REQUEST.KEY", bundleOf())
        dismiss()
    }

    @ProvidePresenter
    fun createPresenter(): CartChangePresenter = presenter

    companion object {

        fun createInstance(): CartChangeRedesignDialog {
            return CartChangeRedesignDialog()
        }

    }

}
