/*
 * Builds one selectable StyledChip per call: the initializer sets the text, the icon url, the size,
 * the initial selection and the click action, then build makes the chip. The chip toggles its own
 * checked state on a click before the action runs. Each build starts from a clean set of values, so
 * one builder serves a whole list.
 */
package tagview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.ui.chip.StyledChip
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class TagViewBuilder {

    private var text: CharSequence = ""
    private var iconUrl: String? = null
    private var size = StyledChip.ChipSize.M
    private var selected = false
    private var onClick: ((View) -> Unit)? = null

    fun text(text: CharSequence) {
        this.text = text
    }

    fun icon(url: String?) {
        iconUrl = url
    }

    fun size(size: StyledChip.ChipSize) {
        this.size = size
    }

    fun selected(selected: Boolean) {
        this.selected = selected
    }

    fun onClick(action: (View) -> Unit) {
        onClick = action
    }

    fun setText(value: CharSequence) = text(value)

    fun setIconUrl(value: String?) = icon(value)

    fun setSize(value: StyledChip.ChipSize) = size(value)

    fun build(context: Context, init: TagViewBuilder.() -> Unit): View {
        reset()
        init(this)
        val action = onClick
        val chip = StyledChip(context)
        chip.text = text
        chip.size = size
        chip.type = if (iconUrl.isNullOrEmpty()) StyledChip.ChipType.LABEL_ONLY else StyledChip.ChipType.LEFT_ICON
        chip.isCheckable = true
        chip.isChecked = selected
        chip.setOnClickListener { view -> action?.invoke(view) }
        iconUrl?.takeIf { it.isNotEmpty() }?.let { url -> loadIcon(chip, url) }
        return chip
    }

    private fun loadIcon(chip: StyledChip, url: String) {
        Glide.with(chip.context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                chip.chipIcon = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                chip.chipIcon = placeholder
            }
        })
    }

    private fun reset() {
        text = ""
        iconUrl = null
        size = StyledChip.ChipSize.M
        selected = false
        onClick = null
    }
}
