/*
 * Bottom sheet that shows FilterTag chips, lets the user toggle them and returns the selected ids.
 * newInstance stores the tags in arguments, and onCreate loads them. onViewCreated adds one chip
 * per tag. Chip clicks reach onTagClicked, which replaces filterTags with a toggled copy, and the
 * apply button posts a fragment result under REQUEST_KEY and then dismisses.
 */
package app.ui.filterdepartments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.FilterTagsBinding
import kotlinx.parcelize.Parcelize
import ru.obterel.android.R
import tagview.TagViewBuilder

class FilterTagContainer : BaseBottomSheet() {
    private val binding: FilterTagsBinding by viewBinding(this, FilterDepartmentsBindingFactory)
    /**
     * Working copy of the tags. It is null until onCreate and stays null if no list is found,
     * which makes onViewCreated dismiss the sheet.
     */
    private var filterTags: List<FilterTag>? = null

    companion object FilterDepartmentsDialogFactory {
        const val ARG_FILTERED_TAGS = "ru.dlvry.sushimama.FilterDepartmentsDialog.ARG_FILTERED_TAGS"
        const val REQUEST_KEY = "ru.dlvry.sushimama.FilterDepartmentsDialog.REQUEST_KEY"
        const val REQUEST_FILTER_TAGS =
            "ru.dlvry.sushimama.FilterDepartmentsDialog.REQUEST_KEY.REQUEST_FILTER_TAGS"

        fun newInstance(filteredTags: List<FilterTag>): FilterTagContainer {
            return FilterTagContainer().apply {
                arguments = bundleOf(ARG_FILTERED_TAGS to filteredTags)
            }
        }
    }

    @Parcelize
    data class FilterTag(
        val id: Int,
        val icon: String,
        val text: String,
        val isSelected: Boolean,
    ) : Parcelable {
        override fun toString() =
            "FilterDepartmentTagModel(id=$id, icon=$icon, text=$text, isSelected=$isSelected)"
    }

    override fun getLayoutResId() = R.layout.filter_tags

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterTags = when {
            // Saved state wins over arguments, so selections toggled before recreation are kept;
            // the arguments only ever hold the original list.
            savedInstanceState != null && savedInstanceState.containsKey(ARG_FILTERED_TAGS) ->
                BundleCompat.getParcelableArrayList(savedInstanceState, ARG_FILTERED_TAGS, FilterTag::class.java)

            else -> BundleCompat.getParcelableArrayList(requireArguments(), ARG_FILTERED_TAGS, FilterTag::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null list is saved as an empty one, so after recreation the sheet opens with no chips
        // instead of dismissing.
        outState.putParcelableArrayList(ARG_FILTERED_TAGS, ArrayList(filterTags.orEmpty()))
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = filterTags
        // Chips are built once from the list as it is now; later toggles change filterTags but do
        // not rebuild these views.
        if (data != null) {
            createTagViews(data).forEach { tag -> binding.cgTags.addView(tag) }
        } else {
            dismiss()
        }
        binding.apply.setOnClickListener(::onApplyClick)
    }

    private fun createTagViews(infoTagList: List<FilterTag>): List<View> {
        val builder = TagViewBuilder()
        return infoTagList.map { tag ->
            builder.build(binding.root.context, FilterTagViewInitializer(tag, this))
        }
    }

    private fun toggleTag(tagId: Int) {
        // Only tags whose id matches flip. An unknown id leaves every tag as it was, and duplicate
        // ids all flip together.
        filterTags = filterTags?.map { tag -> tag.copy(isSelected = if (tagId == tag.id) !tag.isSelected else tag.isSelected) }
    }

    private fun onApplyClick(view: View) {
        applyFilters()
    }

    internal fun onTagClicked(tagId: Int) {
        toggleTag(tagId)
    }

    private fun applyFilters() {
        // Sends the ids of the selected tags, in list order, as an IntArray; the array is empty
        // when none are selected or the list is null.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                REQUEST_FILTER_TAGS to
                        (filterTags?.filter(FilterTag::isSelected)?.map(FilterTag::id)?.toIntArray() ?: IntArray(0))
            )
        )
        dismiss()
    }
}

// The chip group under the name the layout id gives it.
private val FilterTagsBinding.cgTags get() = tags
