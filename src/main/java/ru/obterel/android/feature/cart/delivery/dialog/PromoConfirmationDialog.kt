/*
 * Shows a bottom sheet that asks the user to swap one promo for another and reports the answer to
 * the parent through a fragment result. newInstance stores the two promo ids in arguments. When
 * Moxy asks for the presenter, createPresenter passes those ids to the injected presenter, which
 * loads the cart and calls showPromoChange to fill in the text. Button taps and cancelling the
 * sheet go to the presenter. It calls back sendActivePromoResult or sendInactivePromoResult, and
 * each of those posts the result and dismisses the sheet.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import confirmation.PromoConfirmationView
import app.di.DialogComponent
import app.model2.PromoEvent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.ConfirmDialogBinding as DialogPromoConfirmationBinding

class PromoConfirmationDialog : BaseBottomSheet(), PromoConfirmationView {

    companion object {

        private const val ARGUMENTS_PROMO = "promo_confirmation_dialog.arguments_promo"

        private const val ARGUMENTS_INACTIVE = "promo_confirmation_dialog.arguments_inactive"

        /**
         * With newInstance(7, 3), confirming posts result_key true with promo 7, while cancelling
         * posts result_key false with promo 3 and remove 7.
         */
        fun newInstance(newPromo: Int, previousPromo: Int): PromoConfirmationDialog {
            val dialog = PromoConfirmationDialog()
            dialog.arguments = bundleOf(
                ARGUMENTS_PROMO to newPromo,
                ARGUMENTS_INACTIVE to previousPromo
            )
            return dialog
        }
    }

    private val binding by viewBinding(DialogPromoConfirmationBinding::bind)

    @LayoutRes
    override fun getLayoutResId(): Int?
        = R.layout.confirm_dialog

    @InjectPresenter
    lateinit var presenter: PromoConfirmationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that presenter is set by the time
        // createPresenter reads it; reading an unset lateinit property throws.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.enableButton.setOnClickListener(this::onConfirmClicked)
        binding.cancelButton.setOnClickListener(this::onCancelClicked)
    }

    @Suppress("unused_parameter")
    private fun onConfirmClicked(view: View) {
        presenter.confirmPromo()
    }

    @Suppress("unused_parameter")
    private fun onCancelClicked(view: View) {
        presenter.cancelPromo()
    }

    @ProvidePresenter
    fun createPresenter(): PromoConfirmationPresenter {
        // requireArguments throws when the sheet was built without arguments, so instances must
        // come from newInstance.
        presenter.initPromos(
            requireArguments().getInt(ARGUMENTS_PROMO),
            requireArguments().getInt(ARGUMENTS_INACTIVE)
        )
        return presenter
    }

    override fun onCancel(dialog: DialogInterface) {
        // Closing the sheet with back or an outside tap counts as declining, so the parent still
        // receives a false result.
        presenter.cancelPromo()
        super.onCancel(dialog)
    }

    override fun showPromoChange(cancelledPromo: PromoEvent, newPromo: PromoEvent) {
        binding.content.text =
            getString(R.string.promo_replacement_dialog_content, newPromo.title, cancelledPromo.title)
    }

    override fun sendActivePromoResult(activePromo: Int) {
        setFragmentResult(
            "promo_confirmation_dialog.request_key",
            bundleOf(
                "promo_confirmation_dialog.result_key" to true,
                "promo_confirmation_dialog.result_key_promo" to activePromo
            )
        )
        dismiss()
    }

    override fun sendInactivePromoResult(inActivePromo: Int, removePromo: Int) {
        setFragmentResult(
            "promo_confirmation_dialog.request_key",
            bundleOf(
                "promo_confirmation_dialog.result_key" to false,
                "promo_confirmation_dialog.result_key_promo" to inActivePromo,
                "promo_confirmation_dialog.result_key_remove" to removePromo
            )
        )
        dismiss()
    }
}
