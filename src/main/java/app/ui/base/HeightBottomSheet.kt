/*
 * Bottom sheet whose height and style follow peekHeight. A positive value shortens the sheet and
 * picks the custom-size style. Otherwise the sheet fills its parent and uses the transparent
 * style. Height and expansion are applied when the dialog is shown, because that is when the sheet
 * view is looked up.
 */
package app.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.obterel.android.R
import app.snackbar.ViewUtils

abstract class HeightBottomSheet : BaseBottomSheet() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), dialogTheme()).apply {
            // Replaces the parent's dialog, so expansion is set in the show listener rather than
            // here.
            setOnShowListener(::onDialogShow)
        }
    }

    protected abstract val peekHeight: Int

    private fun onDialogShow(di: DialogInterface) {
        setupBehavior(di)
    }

    private fun applyHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        val peekHeight = peekHeight
        layoutParams.height = if (peekHeight > 0)
            // With heightPixels 2000 and dpToPx(peekHeight) returning 300, the sheet is 1700 px
            // tall; zero or a negative value gives MATCH_PARENT.
            resources.displayMetrics.heightPixels - ViewUtils.dpToPx(peekHeight)
        else
            ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun setupBehavior(dialog: DialogInterface) {
        // If the design_bottom_sheet view is not found, the sheet is left unchanged.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            applyHeight(bottomSheet)
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @StyleRes
    private fun dialogTheme(): Int {
        return peekHeight.takeIf { peek -> peek > 0 }
            ?.let { R.style.BottomSheetExtendedCustomSize }
            ?: R.style.BottomSheetExtendedTransparent
    }
}
