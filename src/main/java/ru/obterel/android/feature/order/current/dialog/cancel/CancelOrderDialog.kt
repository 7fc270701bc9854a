/*
 * Bottom sheet for cancelling an order through a moxy presenter. The user opens a reason list from
 * the reason field, picks one, may add a comment, and the cancel button validates both and hands
 * the joined text to the presenter. The presenter drives the sheet back through PaymentView:
 * setActive shows loading, finish reports a result to the parent and closes, and
 * showPaymentDetails turns the sheet into a closing message. The order data reaches the presenter
 * from the fragment arguments when the presenter is provided.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import analytics.UserAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.CancelOrderBinding
import app.di.DialogComponent
import extensions.gone
import extensions.visible
import app.media.PriceFormatter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import order.PaymentView
import ru.obterel.android.R

class CancelOrderDialog : BaseBottomSheet(), PaymentView {
    companion object Factory {
        /**
         * Packs the order data under the same keys providePresenter reads back; a key left out
         * would read there as 0, 0f, an empty string or false.
         */
        fun newInstance(
            orderId: Int,
            finalPrice: Float,
            depContacts: String,
            isOrderCanceled: Boolean
        ): CancelOrderDialog {
            val args = Bundle()
            args.putInt("order_id", orderId)
            args.putFloat("finalPrice", finalPrice)
            args.putString("depContacts", depContacts)
            args.putBoolean("is_order_canceled", isOrderCanceled)

            val fragment = CancelOrderDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.cancel_order

    private val binding by viewBinding(CancelOrderBinding::bind)

    @InjectPresenter
    lateinit var presenter: CancelOrderDialogPresenter

    /**
     * Injection runs before super.onCreate because providePresenter returns the presenter field
     * instead of building one, so the field must be filled before the presenter is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.reasonLayout.setOnClickListener {
            setReasonMode(true)
        }

        // Picking a reason returns to the form, copies the button label into the reason field and
        // clears its required mark and error. Only reasonAnother makes the comment required; any
        // other choice clears a pending comment error.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, resId ->
            setReasonMode(false)
            val radiobutton: RadioButton = radioGroup.findViewById(resId)
            binding.reasonLayout.setText(radiobutton.text)
            binding.reasonLayout.hint = getString(R.string.order_status_cancel_reason_title)
            binding.reasonLayout.setNeedShowRequiredSymbol(false)
            binding.reasonLayout.showError(false)
            // A custom reason makes the comment mandatory
            if (binding.reasonAnother.isChecked) {
                binding.commentaryLayout.hint = getString(R.string.order_status_cancel_reason_indicate)
                binding.commentaryLayout.setNeedShowRequiredSymbol(true)
            } else {
                binding.commentaryLayout.showError(false)
                binding.commentaryLayout.hint = getString(R.string.order_status_cancel_reason_comment)
                binding.commentaryLayout.setNeedShowRequiredSymbol(false)
            }
        }

        // While reasonAnother is chosen, emptying the comment shows the error at once instead of
        // waiting for the button.
        binding.commentaryLayout.setOnTextChangeListener {
            if (binding.reasonAnother.isChecked) {
                if ((it == null) || (it.isEmpty())) {
                    binding.commentaryLayout.showError(true)
                }
            }
        }

        // Nothing is sent until validation passes: with reasonAnother chosen an empty comment
        // blocks first, then an empty reason blocks, each showing its error.
        binding.cancelOrderButton.setOnClickListener {
            if (binding.reasonAnother.isChecked) {
                if ((binding.commentaryLayout.text.isNullOrEmpty())) {
                    binding.commentaryLayout.showError(true)
                    return@setOnClickListener
                }
            }
            if ((binding.reasonLayout.text.isNullOrEmpty())) {
                binding.reasonLayout.showError(true)
                return@setOnClickListener
            }
            // Reason and comment are joined by a space and trimmed, so reason "Too late" with an
            // empty comment is sent as "Too late".
            val comments = "${binding.reasonLayout.text} ${binding.commentaryLayout.text}".trim()

            presenter.cancelOrder(comments)
            utility.reportButtonClick(UserAction.CANCEL_ORDER)
        }
    }

    /**
     * Loads the arguments into the already injected presenter and returns that same instance;
     * without arguments the presenter keeps its defaults.
     */
    @ProvidePresenter
    fun providePresenter(): CancelOrderDialogPresenter {
        if (arguments != null) {
            val orderId = requireArguments().getInt("order_id")
            val finalPrice = requireArguments().getFloat("finalPrice")
            val departContacts = requireArguments().getString("depContacts", "")
            val isOrderCanceled = requireArguments().getBoolean("is_order_canceled", false)
            presenter.setOrderData(orderId, finalPrice, departContacts, isOrderCanceled)
        }
        return presenter
    }

    // Switches between the reason picker and the cancellation form
    private fun setReasonMode(reasonMode: Boolean) {
        // true shows only the radio list under the reason title; false hides the list and shows
        // reason, comment and button.
        with(binding) {
            title.text = if (reasonMode) {
                getString(R.string.order_status_cancel_dialog_reason_title)
            } else {
                getString(R.string.order_status_cancel_dialog_title)
            }
            reasonLayout.visibility = if (reasonMode) View.GONE else View.VISIBLE
            commentaryLayout.visibility = if (reasonMode) View.GONE else View.VISIBLE
            cancelOrderButton.visibility = if (reasonMode) View.GONE else View.VISIBLE
            radioGroup.visibility = if (reasonMode) View.VISIBLE else View.GONE
        }
    }

    /**
     * With a phone number, the line reads the message, a space, then the number as a link opening
     * a tel: URI; LinkMovementMethod lets the span receive taps. The form is then hidden, the
     * final message shows the formatted price, and the button is rebound to close the sheet.
     */
    override fun showPaymentDetails(finalPrice: Float, phoneNumber: String) {
        if (phoneNumber.isNotEmpty()) {
            val finalMessage: String =
                getString(R.string.work_reason_final_message_for_phone_number)
            val uri = "tel:${phoneNumber}"
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(itWidget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                }
            }
            val span: SpannableStringBuilder = SpannableStringBuilder()
                .append(finalMessage)
                .append(" ")
                .append(phoneNumber, clickableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.finalMessageNumber.text = span
            binding.finalMessageNumber.movementMethod = LinkMovementMethod.getInstance()
            binding.finalMessageNumber.visible()
        }

        with(binding) {
            title.gone()
            reasonLayout.gone()
            commentaryLayout.gone()
            radioGroup.gone()
            finalMessage.visible()
            finalMessage.text =
                getString(R.string.order_status_cancel_dialog_final_message, PriceFormatter.formatPriceFloat(finalPrice))
            cancelOrderButton.text = getString(R.string.action_close)
            cancelOrderButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Posts key cancel_order with value 1 to the parent fragment manager so a listener there can
     * react, then closes.
     */
    override fun finish() {
        parentFragmentManager.setFragmentResult(
            "cancel_order",
            Bundle().apply {
                putInt("cancel_order", 1)
            }
        )
        dismiss()
    }

    /**
     * Shows the button's loading state while the request runs.
     */
    override fun setActive(active: Boolean) {
        binding.cancelOrderButton.setLoading(active)
    }
}
