/*
 * Configures one TagViewBuilder chip from a FilterTag, setting its text, its icon, size M and its
 * initial selection, and routes clicks back to the owning FilterTagContainer.
 */
package app.ui.filterdepartments

import android.view.View
import app.ui.chip.StyledChip
import app.ui.filterdepartments.FilterTagContainer.FilterTag
import tagview.TagViewBuilder

class FilterTagViewInitializer(
    private val tag: FilterTag,
    private val container: FilterTagContainer
) : (TagViewBuilder) -> Unit {

    override fun invoke(builder: TagViewBuilder) {
        builder.apply {
            text(tag.text)
            icon(tag.icon)
            size(StyledChip.ChipSize.M)
            selected(tag.isSelected)
            onClick { view -> handleTagClick(container, tag, view) }
        }
    }

    /**
     * The clicked view is ignored; only the tag id is passed on, and the container flips that
     * tag's selection.
     */
    private fun handleTagClick(container: FilterTagContainer, tag: FilterTag, view: View) {
        container.onTagClicked(tag.id)
    }
}
