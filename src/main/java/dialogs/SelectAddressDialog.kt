/*
 * A bottom sheet that asks the user to confirm an address choice. Each of its two buttons posts a
 * fragment result and then dismisses the sheet. Confirm sends true and cancel sends false, both
 * under "result_key" on the same fixed request key.
 */
package dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import app.ui.binding.BottomDialogBinding as DialogSelectAddressBinding

class SelectAddressDialog : BaseBottomSheet() {
    private val binding by viewBinding(DialogSelectAddressBinding::bind)

    companion object {
        fun newInstance(): SelectAddressDialog {
            return SelectAddressDialog()
        }
    }

    private fun onConfirmClick(view: View) {
        // The listening fragment must register this exact request-key string, since it is not
        // shared through a constant.
        setFragmentResult(
            "ru.dlvry.sushimama.SelectAddressDialog.request_key",
            bundleOf("result_key" to true)
        )
        dismiss()
    }

    private fun onCancelClick(view: View) {
        // The cancel button uses the same key as confirm, so the listener tells the two apart only
        // by the Boolean.
        setFragmentResult(
            "ru.dlvry.sushimama.SelectAddressDialog.request_key",
            bundleOf("result_key" to false)
        )
        dismiss()
    }

    override fun getLayoutResId(): Int = R.layout.bottom_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        binding.btnDismiss.setOnClickListener(this::onCancelClick)
    }
}
