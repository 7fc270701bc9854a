/*
 * Builds a vertical header: one row with an optional start icon, a title that takes the remaining
 * width and an optional end icon, with a subtitle line below it. The constructor reads the same
 * styleable several times, once per concern, in the order padding, text size, colors, texts,
 * layout, icons, insets. Texts are set before the child views are added, which works because the
 * views are created lazily and the property setters only change text and visibility. The
 * subtitle's start margin is computed after layout so that it lines up with the title past the
 * start icon.
 */
package ru.obterel.android.view.component.design_system

import extensions.hide
import extensions.show
import app.ui.chip.setHorizontalMargins
import insets.applyInsetter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import ru.obterel.android.R

/**
 * Selected by its index from the toolbarMode attribute, with 0 (DEFAULT) as the default. It
 * decides the vertical padding and whether status-bar insets are handled.
 */
private enum class ToolbarMode {
    DEFAULT,
    MODAL,
    NONE
}

class GoulashToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Created on first access. The first applySizeAttributes call triggers that, long before
     * buildLayout adds it to the row.
     */
    private val titleView: TextView by lazy {
        TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, R.font.lm_roboto_regular)
        }
    }

    private val subtitleView: TextView by lazy {
        TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, R.font.lm_roboto_light)

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(0, 0, 0, 0)
            }
        }
    }

    private val startIconView: ImageView by lazy { ImageView(context) }
    private val endIconView: ImageView by lazy { ImageView(context) }

    var titleText: String? = ""
        set(text) {
            field = text

            titleView.text = field
        }

    /**
     * Null, empty or the literal "null" only hides the subtitle. Any other value shows it and
     * schedules a margin update for the next layout, or runs the update at once if the view is
     * already laid out.
     */
    var subtitleText: String? = ""
        set(subtext) {
            if (subtext.isNullOrEmpty() || subtext == "null") {
                field = subtext
                subtitleView.hide()

                return
            }

            subtitleView.show()

            doOnLayout { updateSubtitleMargins() }

            field = subtext

            subtitleView.text = field
        }

    /**
     * Icons are applied after buildLayout because the icon views must already sit in the row. The
     * margin update after layout sees the start icon visibility set here.
     */
    init {
        applyModePadding(attrs)
        applySizeAttributes(attrs)
        applyColorAttributes(attrs)
        applyTextAttributes(attrs)
        buildLayout()
        applyIconAttributes(attrs)
        applyInsetsAttributes(attrs)
    }

    private fun applyModePadding(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            when (ToolbarMode.entries[ta.getInt(R.styleable.GoulashToolbar_toolbarMode, 0)]) {
                // DEFAULT puts spacing_5xl above and below and zeroes the horizontal padding.
                ToolbarMode.DEFAULT -> {
                    setPadding(
                        0,
                        ta.resources.getDimensionPixelSize(R.dimen.spacing_5xl),
                        0,
                        ta.resources.getDimensionPixelSize(R.dimen.spacing_5xl),
                    )
                }

                // MODAL uses the smaller spacing_xl above and below.
                ToolbarMode.MODAL -> {
                    setPadding(
                        0,
                        ta.resources.getDimensionPixelSize(R.dimen.spacing_xl),
                        0,
                        ta.resources.getDimensionPixelSize(R.dimen.spacing_xl),
                    )
                }

                // NONE leaves whatever padding the view already had.
                ToolbarMode.NONE -> Unit
            }

            ta.recycle()
        }
    }

    private fun applySizeAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ta.getDimension(
                    R.styleable.GoulashToolbar_titleSize,
                    ta.resources.getDimension(R.dimen.font_size_m),
                ),
            )

            subtitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ta.getDimension(
                    R.styleable.GoulashToolbar_subtitleSize,
                    ta.resources.getDimension(R.dimen.font_size_s),
                ),
            )

            ta.recycle()
        }
    }

    private fun applyColorAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            titleView.setTextColor(
                ta.getColor(
                    R.styleable.GoulashToolbar_titleColor,
                    ContextCompat.getColor(context, R.color.text_primary),
                ),
            )

            subtitleView.setTextColor(
                ta.getColor(
                    R.styleable.GoulashToolbar_subtitleColor,
                    ContextCompat.getColor(context, R.color.text_secondary),
                ),
            )

            ta.recycle()
        }
    }

    private fun applyTextAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            titleText = ta.getString(R.styleable.GoulashToolbar_titleText)
            subtitleText = ta.getString(R.styleable.GoulashToolbar_subtitleText)

            ta.recycle()
        }
    }

    private fun applyIconAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            if (ta.getBoolean(R.styleable.GoulashToolbar_showStartBackIcon, false)) {
                setStartIcon(R.drawable.ic_back)
            } else {
                setStartIcon(ta.getDrawable(R.styleable.GoulashToolbar_startIcon))
            }

            val endIcon = ta.getDrawable(R.styleable.GoulashToolbar_endIcon)
            if (endIcon != null) {
                endIconView.setImageDrawable(endIcon)
            } else {
                endIconView.hide()
            }

            // If the color attribute is absent, the tint list is set to null, which clears any
            // tint.
            startIconView.imageTintList =
                ta.getColorStateList(R.styleable.GoulashToolbar_startIconColor)

            endIconView.imageTintList =
                ta.getColorStateList(R.styleable.GoulashToolbar_endIconColor)

            ta.recycle()
        }
    }

    private fun applyInsetsAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashToolbar,
            0,
            0,
        ).let { ta ->
            if (ta.getBoolean(R.styleable.GoulashToolbar_applyInsetter, true) &&
                ToolbarMode.entries[ta.getInt(R.styleable.GoulashToolbar_toolbarMode, 0)] != ToolbarMode.MODAL
            ) {
                applyInsetter {
                    type(statusBars = true) {
                        consume()
                    }
                }
            }

            ta.recycle()
        }
    }

    private fun buildLayout() {
        orientation = VERTICAL

        // Copies the configuration's layout direction, so the start and end icons swap sides in
        // right-to-left locales.
        layoutDirection = context.resources.configuration.layoutDirection

        val toolbarRow = LinearLayout(context).apply {
            orientation = HORIZONTAL

            gravity = Gravity.CENTER_VERTICAL
        }

        startIconView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            setHorizontalMargins(
                startMargin = resources.getDimensionPixelSize(R.dimen.spacing_s),
                endMargin = 0,
            )
        }
        toolbarRow.addView(startIconView)

        titleView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            1F,
        ).apply {
            setHorizontalMargins(
                startMargin = resources.getDimensionPixelSize(R.dimen.toolbar_title_margin),
                endMargin = resources.getDimensionPixelSize(R.dimen.spacing_s),
            )

            // Keeps the left and right margins just set and sets a bottom margin of 4 raw pixels,
            // not dp.
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                4,
            )
        }
        toolbarRow.addView(titleView)

        endIconView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            setHorizontalMargins(
                startMargin = 0,
                endMargin = resources.getDimensionPixelSize(R.dimen.spacing_s),
            )
        }
        toolbarRow.addView(endIconView)

        toolbarRow.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        // The subtitle is added after the row, so it sits below the title in the vertical layout.
        addView(toolbarRow)
        addView(subtitleView)
    }

    // Aligns the subtitle start with the title text, past the start icon when it is shown
    private fun updateSubtitleMargins() {
        // Example: with the start icon visible, 48px wide, spacing_s at 8px and
        // toolbar_title_margin at 16px, the subtitle starts at 72px. With the icon hidden it
        // starts at 16px.
        val startIconWidth = if (startIconView.visibility == VISIBLE) {
            startIconView.width + resources.getDimensionPixelSize(
                R.dimen.spacing_s,
            ) + resources.getDimensionPixelSize(R.dimen.toolbar_title_margin)
        } else {
            resources.getDimensionPixelSize(R.dimen.toolbar_title_margin)
        }

        subtitleView.updateLayoutParams<MarginLayoutParams> {
            // setMargins sets the left margin, not the start margin, and the right and bottom
            // margins of the subtitle are zeroed.
            setMargins(
                startIconWidth,
                topMargin,
                0,
                0,
            )
        }

        // Resets the title's left margin to toolbar_title_margin, replacing the start margin set
        // in buildLayout. Top, right and bottom margins are kept.
        titleView.updateLayoutParams<MarginLayoutParams> {
            setMargins(
                resources.getDimensionPixelSize(R.dimen.toolbar_title_margin),
                topMargin,
                rightMargin,
                bottomMargin,
            )
        }
    }

    fun setEndIconClickListener(click: OnClickListener) {
        endIconView.setOnClickListener(click)
    }

    // Kotlin callers set the texts through these calls; the JVM names keep clear of the property setters.
    @JvmName("applyTitleText")
    fun setTitleText(text: String?) {
        // Goes through the property setter, so the same display logic runs as when assigning the
        // property.
        titleText = text
    }

    @JvmName("applySubtitleText")
    fun setSubtitleText(text: String?) {
        // Goes through the property setter, so the hide-or-show logic and the margin update apply.
        subtitleText = text
    }

    fun setStartIconClickListener(click: OnClickListener) {
        startIconView.setOnClickListener(click)
    }

    fun setStartIcon(@DrawableRes drawable: Int) {
        // Resolves the resource and hands the result to the Drawable overload, which handles
        // visibility.
        setStartIcon(ContextCompat.getDrawable(context, drawable))
    }

    fun setStartIcon(drawable: Drawable?) {
        // The view is hidden for null and shown otherwise. The subtitle margin only follows this
        // change on the next subtitleText assignment.
        startIconView.isVisible = drawable != null
        startIconView.setImageDrawable(drawable)
    }
}
