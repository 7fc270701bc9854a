/*
 * Styles a chip builder from one department info tag, giving it the tag's text, its icon URL and
 * the extra-small chip size; invoke forwards to configure.
 */
package ru.obterel.android.feature.burger.departments.map

import tagview.TagViewBuilder as ChipBuilder
import app.ui.chip.StyledChip
import app.catalog2.DepartmentInfoModel

class MarkerStyleConfigurer(private val tag: DepartmentInfoModel.InfoTagModel) : (ChipBuilder) -> Unit {

    fun configure(b: ChipBuilder) {
        with(b) {
            setText(tag.text)
            setIconUrl(tag.iconUrl)
            setSize(StyledChip.ChipSize.XS)
        }
    }

    override fun invoke(b: ChipBuilder) = configure(b)
}
