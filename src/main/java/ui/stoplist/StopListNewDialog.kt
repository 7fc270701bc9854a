/*
 * Shows a bottom sheet that lists cart items whose quantity changed, built from a parcelable array
 * passed in the arguments. newInstance packs the items and a flag into the arguments and makes the
 * sheet non-cancelable. onViewCreated then caps the height, sets up the list, wires the buttons
 * and loads the items, in that order. An empty list closes the sheet at once. Screen width in dp
 * is computed once and passed to the adapter, so both switch to a compact layout at the same
 * threshold.
 */
package ui.stoplist

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.indicator.SpacingDecoration
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.util.DensityConverter
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.databinding.DialogStopListBinding

class StopListNewDialog : BaseBottomSheet() {

    private val binding: DialogStopListBinding by viewBinding(DialogStopListBinding::bind)

    /**
     * Lazy so that resources are read only after the fragment is attached. It is then reused for
     * the padding check and by the adapter.
     */
    private val screenWidthDp: Int by lazy {
        DensityConverter.pxToDp(resources.displayMetrics.widthPixels)
    }

    @LayoutRes
    override fun getLayoutResId(): Int?
        = R.layout.dialog_stop_list

    private val adapter by lazy { StopListAdapter(screenWidthDp) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            // Dragging follows cancelability, so sheets built by newInstance cannot be swiped
            // away.
            it.isDraggable = isCancelable
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustMaxHeight()
        setupRecyclerView()
        setupClickListeners()
        loadCartItems()
    }

    private fun loadCartItems() {
        val rowModels = arguments
            ?.getParcelableArray(EXTRA_PRODUCTS_MODELS)
            ?.map { it as StopListItem }

        // Null or empty input closes the dialog, but execution still continues to the button setup
        // below.
        if (rowModels == null || rowModels.isEmpty()) dismiss()
        else adapter.submitList(rowModels)

        // Missing arguments hide the back-to-catalog button.
        val isShowCatalogBack = arguments?.getBoolean(EXTRA_IS_SHOW_CATALOG_BACK, false) ?: false
        binding.btnBackToCatalog.isVisible = isShowCatalogBack
    }

    private fun setupClickListeners() = with(binding) {
        okButton.setOnClickListener { dismiss() }
        btnBackToCatalog.setOnClickListener {
            mainRouter.navigateTo(ScreenRouter.buildCatalogFragment())
            dismiss()
        }
    }

    private fun setupRecyclerView() = with(binding.productsList) {
        // Halve the vertical padding on narrow screens
        if (screenWidthDp <= MAX_DP_FOR_SMALL_SCREEN) {
            // Integer division drops the remainder: 16px top padding becomes 8, and 15 becomes 7.
            val reducedPaddingTop = paddingTop / 2
            val reducedPaddingBottom = paddingBottom / 2
            setPaddingRelative(paddingStart, reducedPaddingTop, paddingEnd, reducedPaddingBottom)
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = this@StopListNewDialog.adapter
        val divider = SpacingDecoration(
            marginBetween = resources.getDimensionPixelOffset(R.dimen.productQuantityChangedDivider)
        )
        addItemDecoration(divider)
    }

    private fun adjustMaxHeight() {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val topMargin = rect.top
        // The visible frame's top is the height taken above the app's window content. Subtracting
        // it keeps the sheet below that area, so a 2400px display with rect.top 80 gives a
        // maxHeight of 2320.
        val displayHeight = resources.displayMetrics.heightPixels - topMargin
        binding.root.setMaxHeight(displayHeight)
    }

    /**
     * Row model holding the quantity before and after the change. It is parcelled by hand so it
     * can travel in the arguments bundle.
     */
    data class StopListItem(
        val id: Int,
        val title: String?,
        val image: String?,
        val oldQuantity: Int,
        val newQuantity: Int
    ) : Parcelable {


        override fun describeContents() = 0

        /**
         * The write order here must match the read order in createFromParcel: id, title, image,
         * oldQuantity, newQuantity.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(id)
                writeString(title)
                writeString(image)
                writeInt(oldQuantity)
                writeInt(newQuantity)
            }
        }

        companion object CREATOR : Parcelable.Creator<StopListItem> {
            override fun createFromParcel(parcel: Parcel): StopListItem {
                return StopListItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<StopListItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object Factory {

        private const val EXTRA_PRODUCTS_MODELS = "StopListNewDialog.SettableCartItems"
        private const val EXTRA_IS_SHOW_CATALOG_BACK = "StopListNewDialog.IsShowCatalogBack"

        /**
         * Width in dp at or below which the compact layout is used. StopListAdapter keeps its own
         * copy of this value, so both must change together.
         */
        private const val MAX_DP_FOR_SMALL_SCREEN = 320

        fun newInstance(
            cartItems: List<StopListItem>,
            isShowBackToCatalogBtn: Boolean
        ): StopListNewDialog {
            // The list becomes an array so the Bundle stores it as a parcelable array, which
            // loadCartItems reads back with getParcelableArray.
            val args = bundleOf(
                EXTRA_PRODUCTS_MODELS to cartItems.toTypedArray(),
                EXTRA_IS_SHOW_CATALOG_BACK to isShowBackToCatalogBtn
            )
            return StopListNewDialog().apply {
                arguments = args
                // Because the sheet is non-cancelable, back press and dragging cannot close it, so
                // only the two buttons dismiss it.
                isCancelable = false
            }
        }
    }

}
