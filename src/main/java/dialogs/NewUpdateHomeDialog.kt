/*
 * A bottom sheet that prompts the user to update the app, with title and description chosen by the
 * tag passed to newInstance. It reports the outcome as a fragment result under REQUEST_KEY, with a
 * Boolean under RESULT_KEY. That value is true when the update button is pressed and false for any
 * other dismissal. The confirmed flag links the click handler to onDismiss so that only one result
 * is sent, and tagFrom is read in onViewCreated before the click that tracks analytics can happen.
 */
package dialogs

import analytics.UserAction
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import ru.obterel.android.R
import app.ui.binding.UpdatePromptBinding as DialogNewUpdateHomeBinding
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake

class NewUpdateHomeDialog : BaseBottomSheet() {

    companion object {
        /**
         * The tag goes into the arguments bundle so it is restored when the framework re-creates
         * the fragment.
         */
        fun newInstance(tagFrom: String): NewUpdateHomeDialog {
            return NewUpdateHomeDialog().apply {
                arguments = bundleOf(
                    NewUpdateHomeDialog.TagFrom to tagFrom
                )
            }
        }

        const val REQUEST_KEY = "NewUpdateHomeDialog.REQUEST_KEY"
        const val TagFrom = "NewUpdateHomeDialog.TagFrom"
        const val RESULT_KEY = "NewUpdateHomeDialog.RESULT_KEY"
    }

    private val binding by viewBinding(DialogNewUpdateHomeBinding::bind)
    private var tagFrom: String = ""
    /**
     * This is set by the confirm click and checked in onDismiss to avoid sending a second, false
     * result.
     */
    private var confirmed = false

    private fun trackView() {
        // Only the two known tags map to a screen name; any other tag gives an empty string, and
        // the event is then not tracked.
        val sourceScreenName = when (tagFrom) {
            "catalog_main" -> HomeFragment::class.java.canonicalName
            "OrderFragmentRemake" -> OrderFragmentRemake::class.java.canonicalName
            else -> ""
        }

        if (sourceScreenName.isNotEmpty()) {
            utility.track(
                action = UserAction.UPDATE_APP,
                params = mapOf(
                    "viewType" to "MODAL",
                    "source_screen_name" to sourceScreenName
                )
            )
        }
    }

    private fun onConfirmClick(view: View) {
        trackView()
        // This must be set before dismiss(): the click sends true, dismiss triggers onDismiss, and
        // onDismiss sees confirmed and skips the false result.
        confirmed = true

        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to true)
        )
        dismiss()
    }

    override fun getLayoutResId(): Int = R.layout.update_prompt

    /**
     * A back press, swipe or tap outside reaches this point without confirmed being set, so the
     * listener receives false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_KEY to false)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing tag becomes an empty string, which matches neither branch below, so the
        // layout's own texts stay in place.
        tagFrom = requireArguments().getString(TagFrom, "")


        when(tagFrom) {
            "catalog_main" -> {
                binding.title.text = getString(R.string.NewUpdateHomeDialog_OnUpdateProductCatalog_Title)
                binding.description.text = getString(R.string.NewUpdateHomeDialog_OnUpdateProductCatalog_Description)
            }
            "OrderFragmentRemake" -> {
                binding.title.text = getString(R.string.NewUpdateHomeDialog_OnUpdateLastOrder_Title)
                binding.description.text = getString(R.string.NewUpdateHomeDialog_OnUpdateLastOrder_Description)
            }
        }
        binding.updateButton.setOnClickListener(this::onConfirmClick)
    }
}
