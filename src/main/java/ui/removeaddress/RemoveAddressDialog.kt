/*
 * Bottom sheet asking the user to confirm removing an address, with the answer reported to the
 * parent through the Fragment Result API. Submit sends true and cancel sends false under
 * RESULT_REQUEST_KEY with RESULT_KEY, and both then dismiss the sheet. The title's end icon
 * dismisses without setting any result, so a listener receives nothing in that case.
 */
package ui.removeaddress

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.SubmitDialogBinding

class RemoveAddressDialog : BaseBottomSheet() {

    private val binding: SubmitDialogBinding by viewBinding(SubmitDialogBinding::bind)

    override fun getLayoutResId(): Int = R.layout.submit_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        binding.dialogSubmit.setOnClickListener {
            setFragmentResult(
                RESULT_REQUEST_KEY,
                bundleOf(RESULT_KEY to true)
            )
            dismiss()
        }

        binding.dialogCancel.setOnClickListener {
            setFragmentResult(
                RESULT_REQUEST_KEY,
                bundleOf(RESULT_KEY to false)
            )
            dismiss()
        }

        binding.title.setEndIconClickListener {
            dismiss()
        }
    }

    companion object {

        /**
         * A listener registered with setFragmentResultListener must use this key to receive the
         * Boolean stored under RESULT_KEY.
         */
        val RESULT_REQUEST_KEY =
            "ru.dlvry.sushimama.remove_address.request_key"

        val RESULT_KEY =
            "ru.dlvry.sushimama.remove_address.result_key"

        fun newInstance(): RemoveAddressDialog = RemoveAddressDialog()
    }
}
