/*
 * Shows a bottom sheet asking whether to repeat an order. The cancel button and the toolbar close
 * action only dismiss the sheet. The submit button first posts a "repeat_order" fragment result to
 * the parent fragment manager, then dismisses. Both PaymentView callbacks have empty bodies, so
 * payment details and active state never change the sheet.
 */
package dialog

import android.os.Bundle
import android.view.View
import app.di.DialogComponent
import app.ui.base.BaseBottomSheet
import app.ui.binding.DialogBinding3
import order.PaymentView
import ru.obterel.android.R

class RepeatOrderDialog : BaseBottomSheet(), PaymentView {

    /**
     * Stays null until onViewCreated binds the inflated view.
     */
    private var binding: DialogBinding3? = null

    override fun getLayoutResId(): Int = R.layout.dialog_1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's creation logic runs.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBinding3.bind(view).apply {
            cancelButton.setOnClickListener(::onBackClick)
            toolbar.setEndIconClickListener { onCancelClick(it) }
            submitButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        finish()
    }

    /** Passes the repeat-order result to the parent fragment and closes the dialog. */
    override fun finish() {
        val bundle = Bundle()
        bundle.putInt("repeat_order", 1)
        // A listener registered on parentFragmentManager for the "repeat_order" key gets this
        // bundle, which holds the value 1 under that same key.
        parentFragmentManager.setFragmentResult("repeat_order", bundle)
        dismiss()
    }

    override fun showPaymentDetails(
        finalPrice: Float,
        phoneNumber: String,
    ) {
    }

    override fun setActive(value: Boolean) {
    }

    companion object {
        fun create(): RepeatOrderDialog = RepeatOrderDialog()
    }
}
