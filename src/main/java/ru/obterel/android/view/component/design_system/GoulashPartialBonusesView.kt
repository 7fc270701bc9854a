/*
 * Shows a cart's bonus-payment block as a ConstraintLayout. bind either shows a layout for
 * spending bonuses, shows one that only advertises bonuses the order will gain, or hides the whole
 * view. One balloon field, rebuilt on binding, is what both info icons show when tapped. The
 * switch side comes from a styled attribute or the type property, and each change rewires the
 * constraints of the title, info icon, switch and description. Enabled state can be made to follow
 * the switch, and setEnabled carries it to the description and partial-payment button.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.media.BalloonFactory
import com.skydoves.balloon.Balloon
import app.ui.binding.BonusesBinding2
import app.cart.model.BonusesModel
import popup.showBalloon
import app.resources.AttrIdTable
import ru.obterel.android.R
import app.snackbar.ViewUtils

class GoulashPartialBonusesView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = BonusesBinding2.inflate(LayoutInflater.from(context), this)

    /**
     * When true, setChecked also drives setEnabled, so the description and partial-payment button
     * are enabled only while the switch is on.
     */
    private var changeEnabledOnChecked = false

    /**
     * Shared by both info icons; the last bind replaces it, and it stays null when no lifecycle
     * owner is found.
     */
    private var balloon: Balloon? = null

    /**
     * The setter reapplies constraints only on a real change, so assigning the current value does
     * nothing.
     */
    var type: BonusSwitchType = BonusSwitchType.SWITCH_RIGHT
        set(value) {
            val oldValue = field
            field = value
            if (value != oldValue) {
                applyTypeLayout()
            }
        }

    init {

        setupInfoClickListeners()
        // Lets this container's drawable state include its children's states, such as pressed.
        setAddStatesFromChildren(true)
        // Reads index 0 of the styled attributes and recycles the TypedArray right after. A value
        // of 1 gives SWITCH_LEFT; 0 or an out-of-range value gives SWITCH_RIGHT. That equals the
        // default, so no constraints are reapplied and the inflated layout stays as it is.
        context
            .obtainStyledAttributes(attrs, AttrIdTable.AttrId_PartialBonusesView)
            .also { a ->
                a.getInt(0, 0)
                    .let { index ->
                        type = BonusSwitchType.values().getOrElse(index) { BonusSwitchType.SWITCH_RIGHT }
                    }
            }.recycle()
    }

    private fun applyTypeLayout() {
        when (type) {
            BonusSwitchType.SWITCH_RIGHT -> {

                applySwitchRightLayout()
            }
            BonusSwitchType.SWITCH_LEFT -> {

                applySwitchLeftLayout()
            }
        }
    }

    private fun updatePartialPayment(bonusesModel: BonusesModel) {
        val partialPaymentButton = binding.partialPayment
        if (bonusesModel.isPartialPaymentAvailable()) {
            // Shows the edit text only for a real partial choice. With a maximum of 200, a chosen
            // 50 gives edit, while a chosen 0 or 200 gives activate.
            partialPaymentButton.text =
                if (bonusesModel.partialAmount() > 0 && bonusesModel.partialAmount() != bonusesModel.totalAmount())
                    context.getString(R.string.cashier_edit_partial_payment_text)
                else
                    context.getString(R.string.cashier_activate_partial_payment_text)
            ViewUtils.show(partialPaymentButton)
        } else {
            ViewUtils.hide(partialPaymentButton)
        }
    }

    private fun createInfoBalloon(): Balloon? {
        // Returns null until the view tree has a lifecycle owner, which leaves the balloon unset.
        return this@GoulashPartialBonusesView.findViewTreeLifecycleOwner()?.let {
            BalloonFactory.createBalloonFromRes(
                context, it, R.string.cashier_bonuses_info_text
            )
        }
    }

    private fun createBonusesBalloon(bonusesModel: BonusesModel): Balloon? {
        return this@GoulashPartialBonusesView.findViewTreeLifecycleOwner()?.let {
            BalloonFactory.createBalloonWithText(
                context,
                it,
                context.getString(
                    R.string.cashier_your_bonuses_info_text,
                    resources.getQuantityString(
                        R.plurals.bonusesCount,
                        bonusesModel.bonusesCount(), bonusesModel.bonusesCount()
                    ),
                    bonusesModel.bonusesAmount(),
                )
            )
        }
    }

    private fun bindWithoutBonuses(bonusesModel: BonusesModel) {

        ViewUtils.hide(binding.layoutWithBonuses)

        // Shows the gain hint only when the order earns bonuses; otherwise both layouts end up
        // hidden.
        if (bonusesModel.gainBonuses() > 0) {
            binding.gainBonusesText.text = context.getString(
                R.string.cashier_gain_bonuses_text,
                resources.getQuantityString(
                    R.plurals.bonusesCount, bonusesModel.gainBonuses(), bonusesModel.gainBonuses()
                )
            )

            // The general info balloon is attached only for users with no bonus balance.
            balloon = if (bonusesModel.bonusesCount() > 0) null else createInfoBalloon()

            ViewUtils.show(binding.layoutWithoutBonuses)
        } else {

            ViewUtils.hide(binding.layoutWithoutBonuses)
        }
    }

    private fun bindWithBonuses(bonusesModel: BonusesModel) {

        ViewUtils.hide(binding.layoutWithoutBonuses)

        // The title counts the chosen part if one exists, otherwise the maximum payable. With
        // chosen 0 and maximum 300, the title pluralises 300.
        val count = if (bonusesModel.partialAmount() > 0)
            bonusesModel.partialAmount()
        else bonusesModel.totalAmount()

        val titleText = context.getString(
            R.string.cashier_use_bonuses_title,
            resources.getQuantityString(R.plurals.bonusesCount, count, count)
        )
        binding.tvBonuses.text = titleText

        val descriptionText = context.getString(
            R.string.cashier_your_bonuses_text,
            bonusesModel.bonusesAmount().toString()
        )

        updatePartialPayment(bonusesModel)
        // Replaces any balloon from the earlier layout, so the with-bonuses icon shows the balance
        // and maximum.
        balloon = createBonusesBalloon(bonusesModel)

        binding.tvBonusesDescription.text = descriptionText
        ViewUtils.show(binding.layoutWithBonuses)
    }

    /**
     * Passes the switch's checked state as read when the click listener runs; the view argument is
     * not used.
     */
    private fun onSwitchClickListener(onChecked: (Boolean) -> Unit, switch: GoulashSwitch, view: View) {
        onChecked(switch.isChecked)
    }

    private fun setupInfoClickListeners() {
        binding.icInfoWithBonuses.setOnClickListener(this::onInfoIconClick)
        binding.infoWithoutBonusesIcon.setOnClickListener(this::onBonusesInfoClick)
    }

    /**
     * Both info icons show whatever balloon the last bind set and ignore taps while it is null.
     */
    private fun onInfoIconClick(view: View) {
        balloon?.let { showBalloon(view, it) }
    }

    private fun onBonusesInfoClick(view: View) {
        balloon?.let { showBalloon(view, it) }
    }

    private fun applySwitchLeftLayout() {
        binding.tvBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                startToEnd = binding.switchUseBonuses.id
                topToTop = binding.switchUseBonuses.id
                bottomToBottom = binding.switchUseBonuses.id
            }
            // The title sits beside the switch in this layout, so it needs a start gap.
            marginStart = resources.getDimensionPixelOffset(R.dimen.margin_medium)
        }

        binding.icInfoWithBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                // 0 is the parent id, so the icon is pinned to the parent's end edge.
                endToEnd = 0
                startToEnd = binding.tvBonuses.id
                topToTop = binding.switchUseBonuses.id
                bottomToBottom = binding.switchUseBonuses.id
            }
        }

        binding.switchUseBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                startToStart = 0
                topToTop = 0
            }
        }

        binding.tvBonusesDescription.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                startToStart = binding.switchUseBonuses.id
                topToBottom = binding.switchUseBonuses.id
            }
            // The description hangs under the switch here, unlike the right layout, where it
            // follows the title.
            topMargin = resources.getDimensionPixelOffset(R.dimen.margin_medium)
        }
    }

    private fun applySwitchRightLayout() {
        binding.tvBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                startToStart = 0
                topToTop = 0
                endToStart = binding.icInfoWithBonuses.id
            }
            // Clears the start margin the left layout may have set.
            marginStart = 0
        }

        binding.icInfoWithBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                endToStart = binding.switchUseBonuses.id
                startToEnd = binding.tvBonuses.id
            }
        }

        binding.switchUseBonuses.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                endToEnd = 0
                topToTop = 0
            }
        }

        binding.tvBonusesDescription.updateLayoutParams<LayoutParams> {
            applyConstraints(this) {
                endToStart = binding.switchUseBonuses.id
                startToStart = 0
                topToBottom = binding.tvBonuses.id
            }
            // The larger gap applies only when the description sits under the title.
            topMargin = resources.getDimensionPixelOffset(R.dimen.margin_large)
        }
    }

    // Clears the start, top, end and bottom constraints before applying the new ones
    private fun applyConstraints(layoutParams: LayoutParams, block: (LayoutParams) -> Unit) {
        // Clearing all eight anchors keeps constraints from the other switch side from lingering.
        // Without it, a bottomToBottom left by the left layout would still hold the title after
        // switching to the right.
        with(layoutParams) {
            startToStart = LayoutParams.UNSET
            startToEnd = LayoutParams.UNSET
            topToTop = LayoutParams.UNSET
            topToBottom = LayoutParams.UNSET
            endToEnd = LayoutParams.UNSET
            endToStart = LayoutParams.UNSET
            bottomToBottom = LayoutParams.UNSET
            bottomToTop = LayoutParams.UNSET
            block.invoke(this)
        }
    }

    fun setPartialPaymentClickListener(listener: OnClickListener) {
        binding.partialPayment.setOnClickListener(listener)
    }

    /**
     * Passing null removes the click handler. Setting the checked state from code with setChecked
     * goes through no click, so it does not call this callback.
     */
    fun setSwitchCheckedListener(onCLick: ((Boolean) -> Unit)?) {
        val switch = binding.switchUseBonuses
        if (onCLick != null) {
            switch.setOnClickListener {
                onSwitchClickListener(onCLick, switch, it)
            }
        } else {
            switch.setOnClickListener(null)
        }
    }

    fun bind(model: BonusesModel) {

        // bonusesAmount reads maxBonusesPaying, so the view hides when the bonus system is off or
        // nothing can be paid with bonuses.
        if (model.isBonusesAvailable() && model.bonusesAmount() > 0) {
            // Users with a balance get the spending layout; the rest get the gain hint, which may
            // itself hide.
            if (model.bonusesCount() > 0 && model.totalAmount() > 0) {
                bindWithBonuses(model)
            } else {
                bindWithoutBonuses(model)
            }
            ViewUtils.show(this)
        } else {
            ViewUtils.hide(this)
        }
    }

    fun setChangeEnabledOnChecked(value: Boolean) {
        changeEnabledOnChecked = value
        // Turning the mode on matches the current switch state at once; turning it off forces the
        // view enabled.
        setEnabled(
            if (value) binding.switchUseBonuses.isChecked else true
        )
    }

    fun setChecked(isChecked: Boolean) {
        binding.switchUseBonuses.isChecked = isChecked
        if (changeEnabledOnChecked) {

            // Only in follow-the-switch mode does checking change enabled state.
            setEnabled(isChecked)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // ViewGroup.setEnabled does not cascade to children, so the two views below are updated by
        // hand, and the switch and title keep their own state.
        super.setEnabled(enabled)
        binding.tvBonusesDescription.isEnabled = enabled
        binding.partialPayment.isEnabled = enabled
    }

    enum class BonusSwitchType {
        SWITCH_RIGHT, SWITCH_LEFT
    }
}

// The binding's views under the names the layout ids give them.
private val BonusesBinding2.icInfoWithBonuses get() = infoWithBonusesIcon
private val BonusesBinding2.partialPayment get() = partialPaymentButton
private val BonusesBinding2.switchUseBonuses get() = useBonusesSwitch
private val BonusesBinding2.tvBonuses get() = bonusesText
private val BonusesBinding2.tvBonusesDescription get() = bonusesDescriptionText

// The cart's bonus state as this view reads it: the user's balance, the most that may be paid with
// bonuses on this order, the part chosen and the bonuses the order gains.
private fun BonusesModel.isBonusesAvailable() = isEnableBonusSystem
private fun BonusesModel.isPartialPaymentAvailable() = canBonusesPieced
/**
 * The user's bonus balance; bind and bindWithoutBonuses compare it with zero, and the balloons
 * pluralise it.
 */
private fun BonusesModel.bonusesCount() = userBonuses
private fun BonusesModel.bonusesAmount() = maxBonusesPaying
private fun BonusesModel.totalAmount() = maxBonusesPaying
private fun BonusesModel.partialAmount() = chosenBonuses
private fun BonusesModel.gainBonuses() = gainedBonuses
