/*
 * A bottom sheet for choosing a gender, with one button for each option. Each button posts an Int
 * code as a fragment result on a fixed request key and then dismisses the sheet. Male sends 1 and
 * female sends 2. The request key and the result key are literal strings, so any listener must use
 * the same text.
 */
package dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import app.ui.binding.GenderPickerBinding as DialogSelectGenderBinding

class SelectGenderDialog : BaseBottomSheet() {
    private val binding by viewBinding(DialogSelectGenderBinding::bind)

    companion object {
        fun newInstance(): SelectGenderDialog {
            return SelectGenderDialog()
        }
    }

    private fun setupClickListeners() {
        binding.male.setOnClickListener(this::onMaleClicked)
        binding.female.setOnClickListener(this::onFemaleClicked)
    }

    /**
     * Male is encoded as 1 in the result bundle.
     */
    private fun onMaleClicked(view: View) {
        setFragmentResult(
            "ru.dlvry.sushimama.SelectGenderDialog.request_key",
            bundleOf("ru.dlvry.sushimama.SelectGenderDialog.result_key" to 1)
        )
        dismiss()
    }

    /**
     * Female is encoded as 2; the key is the same as for male, so only the value differs.
     */
    private fun onFemaleClicked(view: View) {
        setFragmentResult(
            "ru.dlvry.sushimama.SelectGenderDialog.request_key",
            bundleOf("ru.dlvry.sushimama.SelectGenderDialog.result_key" to 2)
        )
        dismiss()
    }

    override fun getLayoutResId(): Int = R.layout.gender_picker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }
}
