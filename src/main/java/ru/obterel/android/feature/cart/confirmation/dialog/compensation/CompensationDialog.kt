/*
 * Bottom sheet that lets the user apply at most one compensation to the cart, or choose none. The
 * presenter pushes the offered compensations and the cart's current ids into showCompensations,
 * which rebuilds the radio group. A check change sends the chosen id back through
 * selectCompensation. setActive puts the submit button into its loading state while work runs, and
 * showDone closes the sheet once the choice is applied.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import brivono.flow.view.CompensationsView
import app.di.CartConfirmationComponent
import app.model2.Compensation
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import app.ui.binding.CompensationCartBinding as FragmentCartCompensationBinding
import ru.obterel.android.view.component.design_system.GoulashRadioButton
import app.media.PriceFormatter

class CompensationDialog : BaseBottomSheet(), CompensationsView {

    override fun getLayoutResId(): Int? = R.layout.compensation_cart

    @InjectPresenter
    lateinit var presenter: CompensationPresenter

    lateinit var router: Router

    private val binding by viewBinding(FragmentCartCompensationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): CompensationPresenter = presenter

    override fun showCompensations(compensations: List<Compensation>, currents: List<Int?>) {
        binding.compensationLayoutView.isVisible = compensations.isNotEmpty()

        // The listener is detached first because adding a button that is already checked makes the
        // RadioGroup report a check change. That report would call selectCompensation and re-apply
        // the selection during rendering.
        binding.compensationRadio.setOnCheckedChangeListener(null)
        binding.compensationRadio.removeAllViews()
        // Each button's view id is its list index and its tag is the compensation id. A button
        // starts checked when its id is in currents, so if currents holds only ids absent from
        // compensations, no button starts checked.
        compensations.forEachIndexed { index, compensation ->
            val radioButton = createRadioButton(
                getString(
                    R.string.fragment_cart_confirmation_compensation_format,
                    compensation.code,
                    PriceFormatter.format(compensation.amount)
                ),
                compensation.id,
                index,
                currents.contains(compensation.id)
            )
            binding.compensationRadio.addView(
                radioButton,
                index
            )
        }

        // Last option carries a null tag and means "no compensation"
        val noCompensentRadioButton = createRadioButton(
            getString(
                R.string.my_purchases_filter_type_dont_take_money
            ),
            null,
            compensations.size,
            currents.isNullOrEmpty()
        )
        // With two compensations, those buttons get ids 0 and 1, and this button gets id 2 and is
        // placed last.
        binding.compensationRadio.addView(
            noCompensentRadioButton,
            compensations.size
        )

        binding.compensationRadio.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radio: View = radioGroup.findViewById(checkedId)
            val id = radio.tag as Int?
            presenter.selectCompensation(id)
        }
    }

    override fun showDone() {
        dismiss()
    }

    override fun setActive(value: Boolean) {
        binding.compensationSubmitBtn.setLoading(value)
    }

    private fun createRadioButton(
        text: String,
        value: Int?,
        index: Int,
        isChecked: Boolean
    ): GoulashRadioButton {
        val radioButton = GoulashRadioButton(requireContext())
        radioButton.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Keeps the default horizontal margins and sets 16 above and below. setMargins takes
            // raw pixels, not dp.
            setMargins(leftMargin, 16, rightMargin, 16)
        }
        radioButton.setPaddingRelative(
            12,
            radioButton.paddingTop,
            radioButton.paddingEnd,
            radioButton.paddingBottom
        )
        radioButton.text = text
        radioButton.setTypeface(radioButton.typeface, Typeface.BOLD)
        radioButton.textSize = 18f
        radioButton.tag = value
        radioButton.id = index
        radioButton.isChecked = isChecked
        return radioButton
    }
}
