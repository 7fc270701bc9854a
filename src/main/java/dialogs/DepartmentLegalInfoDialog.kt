/*
 * Bottom sheet showing a department's legal details, built through create(), which parcels the
 * details into the fragment arguments. The details are unparcelled lazily on first use, after the
 * fragment has its arguments; onViewCreated then fills in the title and the formatted text and
 * wires up the back, copy and send buttons. Copy and send share one text: the title on its own
 * line, above the formatted details.
 */
package dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.catalog2.DepartmentInfoModel
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.FeedbackFormBinding
import ru.obterel.android.R

/**
 * Реквизиты ресторана: название юрлица, ИНН, КПП и БИК; их можно скопировать или отправить
 */
class DepartmentLegalInfoDialog : BaseBottomSheet() {

    companion object {
        /**
         * Bundle key for the parcelled details; create() writes it and details reads it.
         */
        private const val ARG_LEGAL_INFO = "ru.dlvry.sushimama.DepartmentLegalInfoDialog.ARG_LEGAL_INFO"

        fun create(legalInfo: DepartmentInfoModel.LegalDetailsModel): DepartmentLegalInfoDialog {
            return DepartmentLegalInfoDialog().apply {
                arguments = bundleOf(ARG_LEGAL_INFO to legalInfo)
            }
        }
    }

    private val binding by viewBinding(FeedbackFormBinding::bind)

    /**
     * Fails with an exception if the arguments or the parcel are missing, as when the dialog is
     * made without create().
     */
    private val details: DepartmentInfoModel.LegalDetailsModel by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            ARG_LEGAL_INFO,
            DepartmentInfoModel.LegalDetailsModel::class.java
        )!!
    }

    override fun getLayoutResId(): Int = R.layout.feedback_form

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.text = details.title
            legalInfo.text = detailsText()
            buttonBack.setOnClickListener { dismiss() }
            buttonCopy.setOnClickListener { copyDetails() }
            buttonSend.setOnClickListener { sendDetails() }
        }
    }

    private fun detailsText(): String =
        getString(R.string.department_legal_info, details.inn, details.kpp, details.bik)

    private fun fullText(): String = details.title + "\n" + detailsText()

    private fun copyDetails() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(details.title, fullText()))
        showMessage(R.string.department_legal_info_copied)
    }

    private fun sendDetails() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, fullText())
        }
        // Any failure to open the chooser is shown as the default error instead of crashing.
        try {
            startActivity(Intent.createChooser(intent, details.title))
        } catch (e: Throwable) {
            showDefaultError()
        }
    }
}
