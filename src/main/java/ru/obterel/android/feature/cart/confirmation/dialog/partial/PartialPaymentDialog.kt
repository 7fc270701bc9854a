/*
 * Bottom sheet where the user picks how many bonus points to spend on an order, using a slider, a
 * numeric input and two preset chips. The presenter owns the chosen amount and the limits read
 * from the parcelled model in the arguments. Each control first writes presenter.chosenBonuses,
 * then pushes the value into the other controls through one of the sync helpers. The
 * watcherEnabled flag keeps the input's own listener from reacting to those writes. Confirming
 * posts the amount under REQUEST_KEY and CHOSEN_BONUSES and dismisses the sheet.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.view.View
import androidx.fragment.app.setFragmentResult
import analytics.Analytics
import analytics.UserAction
import app.di.CartConfirmationComponent
import app.di.DialogComponent
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.BonusesBinding
import javax.inject.Inject
import kotlin.math.min
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.media.PriceFormatter
import extensions.hide
import extensions.show
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache

class PartialPaymentDialog : BaseBottomSheet(), MvpView {

    @Inject
    lateinit var cache: AppCache

    @Inject
    @InjectPresenter
    lateinit var presenter: PartialPaymentPresenter

    private val binding: BonusesBinding by viewBinding(BonusesBinding::bind)

    private var watcherEnabled: Boolean = true

    /**
     * Runs on every edit of the input. Text that parses as an Int goes through applyValue, and
     * blank text means zero. Anything else, such as text with non-digits or a number too large for
     * Int, has no effect and the previous choice stays.
     */
    private val watcher: (s: Editable?) -> Unit = {
        if (watcherEnabled) {
            it.toString().toIntOrNull()?.let { value ->
                applyValue(value)
            } ?: run {
                if (it == null || it.isBlank()) {
                    presenter.chosenBonuses = 0
                    updateSelection(0)
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.dialog_bonuses

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whichever of the two component graphs is present fills cache and presenter.
        if (hasComponent(CartConfirmationComponent::class.java)) {
            requireComponent(CartConfirmationComponent::class.java).inject(this)
        } else {
            requireComponent(DialogComponent::class.java).inject(this)
        }
        // Injection comes before super.onCreate so the lateinit presenter and cache are already
        // set for any base-class setup that uses them.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Loads the model from the arguments into the injected presenter and returns that instance.
     * Without arguments or a model the presenter keeps its zero defaults, so the slider range and
     * both chips collapse to 0.
     */
    @ProvidePresenter
    fun providePresenter(): PartialPaymentPresenter {
        if (arguments != null) {
            requireArguments().getParcelable<PartialPaymentModel>(EXTRA_MODEL)?.let {
                presenter.bindModel(it)
            }
        }
        return presenter
    }

    private fun setupViews() {
        setupSlider()
        updateLabels()
        setupChips()
        setupAmountInput()
        setupConfirmButton()
    }

    private fun setupAmountInput() {
        // The starting amount is written before the watcher is attached, so it is not treated as
        // user input.
        setInputText(presenter.chosenBonuses.toString())
        binding.bonusesInput.setOnTextChanged(watcher)
    }

    private fun setupConfirmButton() {
        binding.payButton.setOnClickListener {
            setFragmentResult(
                REQUEST_KEY, Bundle().apply {
                    putInt(CHOSEN_BONUSES, presenter.chosenBonuses)
                }
            )
            dismiss()
        }
    }

    private fun setupSlider() {
        binding.bonusesSlider.valueTo = presenter.maxBonusPoints.toFloat()
        binding.bonusesSlider.valueFrom = 0F
        // A preset above the limit, e.g. 500 with maxBonusPoints 300, is placed at the slider's
        // end instead of past valueTo.
        binding.bonusesSlider.value = clampToMaxBonuses(presenter.chosenBonuses)
        binding.bonusesSlider.setOnClickListener {
            Analytics.track(utility, UserAction.SLIDER_PARTIAL_PAYMENT)
        }
        // Only user drags are handled, so the value sets in updateSelection and syncAll cannot
        // loop back here. The float position is truncated by toInt.
        binding.bonusesSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                value.toInt().let {
                    presenter.chosenBonuses = it
                    syncInputs(it)
                }
            }
        }
    }

    /**
     * This only caps from above: min(500, 300) gives 300.0.
     */
    private fun clampToMaxBonuses(value: Int): Float {
        return min(value, presenter.maxBonusPoints).toFloat()
    }

    private fun updateLabels() {
        binding.allBonuses.text = StringBuilder().apply {
            append(getString(R.string.js_available_bonuses))
            append(" ")
            append(resources.getQuantityString(R.plurals.common_bonuses_rub, presenter.userBonuses, presenter.userBonuses))
        }.toString()

        binding.maxPercent.text = getString(
            R.string.js_max_payment_info,
            presenter.maxPaymentPercent,
            PriceFormatter.format(presenter.orderPrice)
        )
    }

    private fun setupChips() {
        // When no round amount exists the chip is hidden and its tag stays unset, so its click
        // listener and the checked-state checks treat it as absent.
        findRoundVariant()?.let {
            binding.roundChip.show()
            binding.roundChip.text = "$it"
            binding.roundChip.tag = it
            binding.roundChip.isChecked = it == presenter.chosenBonuses
        } ?: run {
            binding.roundChip.hide()
        }

        binding.roundChip.setOnClickListener {
            it.tag?.let { tag -> tag as? Int }?.let { value ->
                Analytics.track(utility, UserAction.ROUND_BONUSES)
                presenter.chosenBonuses = value
                syncAll(value)
            }
        }

        binding.mostAvailableChip.text = "${presenter.maxBonusPoints}"
        binding.mostAvailableChip.tag = presenter.maxBonusPoints
        binding.mostAvailableChip.isChecked = presenter.maxBonusPoints == presenter.chosenBonuses
        binding.mostAvailableChip.setOnClickListener {
            it.tag?.let { tag -> tag as? Int }?.let { value ->
                presenter.chosenBonuses = value
                syncAll(value)
            }
        }
    }

    // Bonus amount whose deduction leaves the order price a multiple of a banknote
    private fun findRoundVariant(): Int? {
        // Banknotes are tried in the order the cache returns them, and the first usable remainder
        // wins. With orderPrice 1234.0, banknotes 1000 and 500, and maxBonusPoints 300, 1234 %
        // 1000 = 234 is below 300, so 234 is offered and 1000 is left to pay.
        cache.getBanknotes().toList()
            .forEach {
                if (it.toFloat() <= presenter.orderPrice) {
                    if (it.toFloat() != presenter.orderPrice) {
                        // The price is truncated to whole units before the remainder is taken.
                        val remained = presenter.orderPrice.toInt() % it
                        // A zero remainder means the price is already a multiple. A remainder at
                        // or above the limit cannot be covered, so the next banknote is tried.
                        if (remained < presenter.maxBonusPoints && remained != 0) {
                            return remained
                        }
                    } else {
                        // A banknote equal to the price ends the search with no variant, even if
                        // later banknotes would give one.
                        return null
                    }
                }
            }
        return null
    }

    /**
     * Values above maxBonusPoints are cut to that limit and the input text is rewritten. The
     * message appears only on the first cut, since isModified is only ever set to true. Typing 450
     * with a limit of 300 stores 300 and shows "300".
     */
    private fun applyValue(value: Int) {
        var normalizedValue = value
        if (normalizedValue > presenter.maxBonusPoints) {
            normalizedValue = presenter.maxBonusPoints
            if (!presenter.isModified) {
                showMaxBonusesMessage()
                presenter.markModified()
            }
            setInputText("$normalizedValue")
        }
        // An unchanged value is skipped, so the slider and chips stay as they are.
        if (normalizedValue != presenter.chosenBonuses) {
            presenter.chosenBonuses = normalizedValue
            updateSelection(normalizedValue)
        }
    }

    private fun showMaxBonusesMessage() {
        showErrorMessage(
            getString(
                R.string.js_max_bonuses_toast,
                resources.getQuantityString(R.plurals.common_bonuses_rub_max, presenter.maxBonusPoints, presenter.maxBonusPoints)
            )
        )
    }

    // Sets the input text without triggering the watcher
    private fun setInputText(text: String) {
        // Turning the flag off makes the watcher ignore the text change caused by setText. The
        // cursor is then moved to the end.
        watcherEnabled = false
        binding.bonusesInput.setText(text)
        binding.bonusesInput.setSelection(text.length)
        watcherEnabled = true
    }

    /**
     * For typed input: this updates the chips and slider but not the input, which already holds
     * the text.
     */
    private fun updateSelection(value: Int) {
        // A chip without an Int tag is never checked.
        binding.roundChip.isChecked = binding.roundChip.tag?.let { it as? Int }?.let { it == value } ?: false
        binding.mostAvailableChip.isChecked = binding.mostAvailableChip.tag?.let { it as? Int }?.let { it == value } ?: false
        binding.bonusesSlider.value = clampToMaxBonuses(value)
        binding.bonusesInput.suppressChanges = false
    }

    /**
     * For slider drags: this updates the chips and input but leaves the slider, which has already
     * moved.
     */
    private fun syncInputs(value: Int) {
        binding.roundChip.isChecked = binding.roundChip.tag?.let { it as? Int }?.let { it == value } ?: false
        binding.mostAvailableChip.isChecked = binding.mostAvailableChip.tag?.let { it as? Int }?.let { it == value } ?: false
        setInputText("$value")
        binding.bonusesInput.suppressChanges = false
    }

    /**
     * For chip taps: every control follows the chosen value.
     */
    private fun syncAll(value: Int) {
        binding.roundChip.isChecked = binding.roundChip.tag?.let { it as? Int }?.let { it == value } ?: false
        binding.mostAvailableChip.isChecked = binding.mostAvailableChip.tag?.let { it as? Int }?.let { it == value } ?: false
        binding.bonusesSlider.value = clampToMaxBonuses(value)
        setInputText("$value")
        binding.bonusesInput.suppressChanges = false
    }

    /**
     * Carries the limits and the starting choice through the arguments. orderPrice is a Float,
     * while the other fields are whole counts.
     */
    data class PartialPaymentModel(
        val chosenBonuses: Int,
        val orderPrice: Float,
        val maxPaymentPercent: Int,
        val userBonuses: Int,
        val maxBonusPoints: Int
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order here must match the read order in createFromParcel (Int, Float, Int,
            // Int, Int). Any mismatch shifts every later value.
            dest.writeInt(chosenBonuses)
            dest.writeFloat(orderPrice)
            dest.writeInt(maxPaymentPercent)
            dest.writeInt(userBonuses)
            dest.writeInt(maxBonusPoints)
        }

        companion object CREATOR : Parcelable.Creator<PartialPaymentModel> {

            override fun createFromParcel(source: Parcel): PartialPaymentModel {
                return source.let {
                    PartialPaymentModel(
                        source.readInt(),
                        source.readFloat(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<PartialPaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * A caller listens on REQUEST_KEY and reads CHOSEN_BONUSES to get the amount posted by the
         * pay button.
         */
        const val REQUEST_KEY = "PartialPaymentDialog.REQUEST_KEY"
        const val CHOSEN_BONUSES = "PartialPaymentDialog.CHOSEN_BONUSES"
        private const val EXTRA_MODEL = "PartialPaymentDialog.MODEL"

        fun newInstance(model: PartialPaymentModel): PartialPaymentDialog {
            val args = Bundle().also {
                it.putParcelable(EXTRA_MODEL, model)
            }
            return PartialPaymentDialog().also { dialog ->
                dialog.arguments = args
            }
        }
    }

}
