/*
 * Bottom sheet form where the user types a new card's number, holder name, expiry date and CVV,
 * with each field forwarding its text to ChooseCardPresenter on every change. Tapping pay asks the
 * presenter to validate and build the payment. The presenter answers through the view callbacks
 * with one of three things: an error on a single field, the total for the pay button, or a
 * finished card. The finished card is handed back to the parent as a fragment result before the
 * sheet closes. The public key arrives through the arguments set by newInstance and must be
 * present when the presenter is provided.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.di.CartConfirmationComponent
import app.di.DialogComponent
import ru.tinkoff.decoro.watchers.FormatWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import java.util.Locale
import ru.tinkoff.decoro.MaskImpl
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.cartconfirm.CartConfirmationView
import app.catalog2.PaymentCard
import ru.obterel.android.R
import app.ui.binding.CardFormBinding as FragmentChooseCardBinding
import app.media.ImageLoader
import app.media.PriceFormatter
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardNumberWatcher

class ChooseCardFragment : BaseBottomSheet(), CartConfirmationView {
    @InjectPresenter
    lateinit var presenter: ChooseCardPresenter

    private val binding by viewBinding(FragmentChooseCardBinding::bind)

    private var cardFormatter: FormatWatcher? = null

    override fun getLayoutResId(): Int = R.layout.fragment_choose_card

    /**
     * createPresenter returns the injected presenter field, so injection runs before
     * super.onCreate; if the base class asked for the presenter first, reading the unset lateinit
     * field would throw. Which component injects depends on which one the host makes available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(CartConfirmationComponent::class.java)) {
            requireComponent(CartConfirmationComponent::class.java).inject(this)
        } else {
            requireComponent(DialogComponent::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.numberLayout.addTextWatcher(CardNumberWatcher(10))
        binding.numberLayout.addOnTextChangedListener { editable ->
            presenter.setCardNumber(editable?.toString() ?: "")
        }
        // LocaleList and imeHintLocales exist only from API 24, so older devices keep the
        // keyboard's default language for the holder name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.nameLayout.imeHintLocales = LocaleList(Locale.ENGLISH)
        }
        binding.nameLayout.addOnTextChangedListener { editable ->
            presenter.setCardHolder(editable?.toString() ?: "")
        }
        // The mask blocks further typing once all its slots are filled, and the presenter receives
        // the mask's formatted text rather than the raw editable.
        val expiryMask = MaskImpl.createTerminated(ImageLoader.createDateMaskSlots())
        expiryMask.setForbidInputWhenFilled(true)
        cardFormatter = MaskFormatWatcher(expiryMask)
        binding.expiryLayout.addTextWatcher(cardFormatter!!)
        binding.expiryLayout.addOnTextChangedListener {
            presenter.setExpDate(cardFormatter!!.getMask().toString())
            // Expiry date fully entered: move focus on to the CVV field
            if (cardFormatter!!.getMask().toString().length == 5) {
                binding.cvvLayout.focusInput()
            }
        }
        binding.cvvLayout.addOnTextChangedListener { editable ->
            presenter.setCvv(editable?.toString() ?: "")
        }
        binding.saveCheckBox.setOnCheckedChangeListener {
            button, checked ->
            onSaveCardChecked(button, checked)
        }
        binding.payButton.setOnClickListener {
            view ->
            onPayClicked(view)
        }
    }

    private fun onSaveCardChecked(button: CompoundButton, checked: Boolean) {
        presenter.setSaveCard(checked)
    }

    private fun onPayClicked(view: View) {
        presenter.onPayClick()
    }

    /**
     * Reads the key put in by newInstance; without arguments or without that key this throws, and
     * the presenter needs the key later to build the cryptogram.
     */
    @ProvidePresenter
    fun createPresenter(): ChooseCardPresenter {
        presenter.setPublicKey(requireArguments().getString("ru.dlvry.sushimama.extra.PUBLIC_KEY")!!)
        return presenter
    }

    override fun showTotalAmount(totalAmountClean: Float) {
        binding.payButton.text = getString(R.string.pay_amount, PriceFormatter.format(totalAmountClean))
    }

    /**
     * Passes the mapped card to whoever listens for this request key, then closes the sheet, so a
     * listener must be registered for the result to arrive.
     */
    override fun showPaymentCard(paymentCard: PaymentCard) {
        setFragmentResult("ru.dlvry.sushimama.CHOOSE_CARD_DIALOG", bundleOf(
            "ru.dlvry.sushimama.CHOOSE_CARD" to paymentCard
        ))
        dismiss()
    }

    /**
     * Holder and CVV states are created only for blank fields, so they always show
     * emptyFieldError; number and expiry choose between the empty and the format message by
     * isEmptyError.
     */
    override fun showDialog(state: CardValidationState) {
        when (state) {
            is CardValidationState.CardCVV -> {
                binding.cvvLayout.setTextError(getString(state.emptyFieldError))
                binding.cvvLayout.setErrorVisible(true)
            }
            is CardValidationState.CardExpDate -> {
                binding.expiryLayout.setTextError(getString(if (state.isEmptyError) state.emptyFieldError else state.inputFieldError))
                binding.expiryLayout.setErrorVisible(true)
            }
            is CardValidationState.CardHolder -> {
                binding.nameLayout.setTextError(getString(state.emptyFieldError))
                binding.nameLayout.setErrorVisible(true)
            }
            is CardValidationState.CardNumber -> {
                binding.numberLayout.setErrorVisible(true)
                binding.numberLayout.setTextError(getString(if (state.isEmptyError) state.emptyFieldError else state.inputFieldError))
            }
        }
    }

    companion object {
        /**
         * Builds the sheet with the arguments createPresenter reads; creating the fragment any
         * other way leaves the key missing.
         */
        fun newInstance(publicKey: String, gateway: String): ChooseCardFragment {
            val args = Bundle().apply {
                putString("ru.dlvry.sushimama.extra.PUBLIC_KEY", publicKey)
                putString("ru.dlvry.sushimama.extra.GATEWAY", gateway)
            }
            val fragment = ChooseCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
