/*
 * Bottom sheet asking to confirm profile removal. Each button posts a fragment result under
 * REQUEST_KEY, with a Boolean CONFIRM that is true for confirm and false for cancel, then
 * dismisses the sheet. A caller listens on REQUEST_KEY and reads CONFIRM from the bundle.
 */
package app.profile.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import app.ui.binding.DialogButtonsBinding2 as DialogConfirmationRemoveProfileBinding

class ConfirmationRemoveProfileDialog : BaseBottomSheet() {

    companion object {

        /**
         * Listeners must use these exact strings to receive the result.
         */
        const val REQUEST_KEY = "ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.REQUEST_KEY"
        const val CONFIRM = "ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.CONFIRM"
    }

    override fun getLayoutResId(): Int = R.layout.dialog_buttons2

    private val binding by viewBinding(DialogConfirmationRemoveProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    private fun setupListeners() = with(binding) {
        confirmButton.setOnClickListener { onConfirmClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Only the two button handlers set a result here. Closing the sheet any other way sends
        // nothing from this code.
        setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM to true))
        dismiss()
    }

    private fun onCancelClick(view: View) {
        setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM to false))
        dismiss()
    }
}
