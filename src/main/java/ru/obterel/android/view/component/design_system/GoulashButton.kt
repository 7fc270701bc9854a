/*
 * Builds a button from a horizontal row of three children: a start icon, a content frame holding a
 * bold label and a hidden progress bar, and an end icon. Size, variant, compact and wrap flags are
 * read once from XML attributes in init, and derived getters turn them into height, corner radius,
 * text size, paddings and colour lists. Padding around the icons and label is recomputed through
 * updatePadding whenever an icon or the text changes, picking a branch by layout direction.
 * Loading mode hides the label and icons, shows the spinner, blocks clicks and adds a custom
 * drawable state.
 */
package ru.obterel.android.view.component.design_system

import app.resources.AttrIdTable
import app.snackbar.ViewUtils
import ru.obterel.android.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class GoulashButton(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    enum class ButtonSize {
        L, M, S, XS, UNSPECIFIED
    }

    enum class ButtonVariant {
        PRIMARY, SECONDARY, GHOST, CLEAR, SELECTOR, UNSPECIFIED
    }

    /**
     * Sealed, so the when in setStartIconTint covers every case without an else.
     */
    sealed class ButtonTint {
        object DefaultTint : ButtonTint()
        object ThemeTextTint : ButtonTint()
        class ColorStateListTint protected constructor() : ButtonTint() {
            var colorStateList: ColorStateList? = null
                private set
        }
    }
    /**
     * Both enums fall back to UNSPECIFIED, which the getters treat as a default size or the
     * primary colours.
     */
    private var size = ButtonSize.UNSPECIFIED
    private var variant = ButtonVariant.UNSPECIFIED
    private var wrapContent = false
    private var enabled = true
    private var compact = false
    private var loading = false
    private val startIcon: ImageView
    private val endIcon: ImageView
    private val contentContainer: FrameLayout
    private val textView: TextView
    private val progressBar: ProgressBar
    /**
     * Padding depends on whether the text is empty, so every assignment re-runs updatePadding
     * before asking for a new layout.
     */
    var text: CharSequence = ""
        set(value) {
            field = value
            textView.text = value
            updatePadding()
            textView.requestLayout()
            contentContainer.requestLayout()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIdTable.GoulashButton)
        val configuration = context.resources.configuration
        layoutDirection = configuration.layoutDirection
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
        setWillNotDraw(true)

        // The stored int is used directly as an ordinal, so it must be 0..4. For example, 1 gives
        // M, and a missing attribute keeps UNSPECIFIED (ordinal 4).
        size = ButtonSize.values()[typedArray.getInt(4, size.ordinal)]
        variant = ButtonVariant.values()[typedArray.getInt(5, variant.ordinal)]
        wrapContent = typedArray.getBoolean(7, wrapContent)
        enabled = typedArray.getBoolean(0, enabled)
        compact = typedArray.getBoolean(6, compact)
        // isEnabled is written only when the attribute differs from the current value.
        if (isEnabled != enabled) {
            isEnabled = enabled
        }
        // The background needs only size and variant, so it can be built before any child exists.
        applyBackground()

        startIcon = ImageView(context)
        // The icon is set while contentContainer is still unassigned, so updatePadding returns
        // early here. Padding is applied later, when text is assigned.
        if (typedArray.hasValue(8)) {
            setStartIconDrawable(typedArray.getResourceId(8, 0))
        }
        // Icons start with the same colour list as the label, so they follow the variant until
        // setStartIconTint changes the start one.
        startIcon.imageTintList = buttonTextTintList
        // Children copy the parent's drawable state so their colour lists react to pressed,
        // disabled and loading.
        startIcon.isDuplicateParentStateEnabled = true

        endIcon = ImageView(context)
        if (typedArray.hasValue(3)) {
            setEndIconDrawable(typedArray.getResourceId(3, 0))
        }
        endIcon.imageTintList = buttonTextTintList
        endIcon.isDuplicateParentStateEnabled = true

        contentContainer = FrameLayout(context)
        val containerLayoutParams = if (wrapContent) {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        } else {
            // Zero width with weight 1 makes the content frame take whatever width the two icons
            // leave.
            LinearLayoutCompat.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1f)
        }
        contentContainer.layoutParams = containerLayoutParams
        contentContainer.isDuplicateParentStateEnabled = true

        textView = createTextView()
        // Assigning through the setter runs updatePadding now that every child it reads exists.
        text = typedArray.getText(1) ?: ""
        textView.text = text
        updatePadding()

        progressBar = createProgressBar()

        contentContainer.addView(textView)
        contentContainer.addView(progressBar)
        addView(startIcon)
        addView(contentContainer)
        addView(endIcon)

        // Padding comes from size only when a size was given; otherwise the XML padding stays.
        if (size != ButtonSize.UNSPECIFIED) {
            val horizontal = horizontalPaddingDependsOnSize
            val vertical = verticalPaddingDependsOnSize
            setPaddingRelative(horizontal, vertical, horizontal, vertical)
        }
        typedArray.recycle()
    }

    private fun createTextView(): TextView {
        val textView = TextView(context)
        // Gravity is read once here, so it reflects only the icons set from attributes. Icons
        // changed later do not re-align the label.
        textView.gravity = buttonTextGravity
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        // Plain float, so TextView reads it as sp: for example, M gives 16sp and L or unspecified
        // gives 18sp.
        textView.textSize = buttonTextSize
        textView.fontFeatureSettings = "lnum"
        textView.includeFontPadding = false
        textView.setTextColor(buttonTextTintList)
        textView.isDuplicateParentStateEnabled = true
        return textView
    }

    private fun createProgressBar(): ProgressBar {
        val progressBar = ProgressBar(context)
        progressBar.indeterminateTintMode = PorterDuff.Mode.SRC_IN
        progressBar.indeterminateTintList = buttonTextTintList
        progressBar.isDuplicateParentStateEnabled = true
        progressBar.visibility = View.GONE
        return progressBar
    }

    /**
     * Only one branch runs, and each adds the gap on the side facing the label. With a start icon
     * and text only, the start icon gets a right inset of drawablePaddingDependsOnSize. With no
     * icons, or an icon without text, all three paddings are cleared.
     */
    private fun applyLtrPadding() {
        if (startIcon.drawable != null && endIcon.drawable != null && textView.text.isNotEmpty()) {
            contentContainer.setPadding(paddingDependsOnSize, contentContainer.paddingTop, paddingDependsOnSize, contentContainer.paddingBottom)
        } else if (startIcon.drawable != null && endIcon.drawable != null && textView.text.isEmpty()) {
            startIcon.setPadding(startIcon.paddingLeft, startIcon.paddingTop, drawablePaddingDependsOnSize, startIcon.paddingBottom)
        } else if (startIcon.drawable != null && endIcon.drawable == null && textView.text.isNotEmpty()) {
            startIcon.setPadding(startIcon.paddingLeft, startIcon.paddingTop, drawablePaddingDependsOnSize, startIcon.paddingBottom)
        } else if (startIcon.drawable == null && endIcon.drawable != null && textView.text.isNotEmpty()) {
            endIcon.setPadding(drawablePaddingDependsOnSize, endIcon.paddingTop, endIcon.paddingRight, endIcon.paddingBottom)
        } else {
            startIcon.setPadding(0, 0, 0, 0)
            endIcon.setPadding(0, 0, 0, 0)
            contentContainer.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Mirrors the LTR rules: in RTL the start icon sits on the right, so its gap goes on its left
     * edge, and the end icon's gap goes on its right.
     */
    private fun applyRtlPadding() {
        if (startIcon.drawable != null && endIcon.drawable != null && textView.text.isNotEmpty()) {
            contentContainer.setPadding(paddingDependsOnSize, contentContainer.paddingTop, paddingDependsOnSize, contentContainer.paddingBottom)
        } else if (startIcon.drawable != null && endIcon.drawable == null && textView.text.isNotEmpty()) {
            startIcon.setPadding(drawablePaddingDependsOnSize, startIcon.paddingTop, startIcon.paddingRight, startIcon.paddingBottom)
        } else if (startIcon.drawable == null && endIcon.drawable != null && textView.text.isNotEmpty()) {
            endIcon.setPadding(endIcon.paddingLeft, endIcon.paddingTop, drawablePaddingDependsOnSize, endIcon.paddingBottom)
        } else if (startIcon.drawable != null && endIcon.drawable != null && textView.text.isEmpty()) {
            startIcon.setPadding(drawablePaddingDependsOnSize, startIcon.paddingTop, startIcon.paddingRight, startIcon.paddingBottom)
        } else {
            startIcon.setPadding(0, 0, 0, 0)
            endIcon.setPadding(0, 0, 0, 0)
            contentContainer.setPadding(0, 0, 0, 0)
        }
    }

    private fun updatePadding() {
        // Icons may be set from init before the content container exists
        val contentContainer = contentContainer ?: return
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            applyRtlPadding()
        } else {
            applyLtrPadding()
        }
    }

    /**
     * The shape's corners follow the size, the ripple uses it as content with no separate mask,
     * and the variant's colour list tints the whole background.
     */
    private fun applyBackground() {
        val shape = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(buttonCornerRadius))
        val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, 2131034782))
        background = RippleDrawable(rippleColor, shape, null)
        ViewCompat.setBackgroundTintList(this, buttonBackgroundTintList)
    }

    /**
     * UNSPECIFIED returns -1, but onMeasure only reads this when a size is set.
     */
    private val buttonSize: Int
        get() = when (size) {
            ButtonSize.L -> resources.getDimension(2131099746).toInt()
            ButtonSize.M -> resources.getDimension(2131099747).toInt()
            ButtonSize.S -> resources.getDimension(2131099748).toInt()
            ButtonSize.XS -> resources.getDimension(2131099749).toInt()
            ButtonSize.UNSPECIFIED -> -1
        }

    /**
     * L and UNSPECIFIED share one radius.
     */
    private val buttonCornerRadius: Float
        get() = when (size) {
            ButtonSize.M -> resources.getDimension(2131099743)
            ButtonSize.S -> resources.getDimension(2131099744)
            ButtonSize.XS -> resources.getDimension(2131099745)
            else -> resources.getDimension(2131099742)
        }

    private val buttonTextSize: Float
        get() = when (size) {
            ButtonSize.M -> 16f
            ButtonSize.S -> 14f
            ButtonSize.XS -> 12f
            else -> 18f
        }

    private val horizontalPaddingDependsOnSize: Int
        get() = if (compact) {
            when (size) {
                ButtonSize.L -> resources.getDimensionPixelOffset(2131099798)
                ButtonSize.M -> ViewUtils.dpToPx(14)
                ButtonSize.S -> resources.getDimensionPixelOffset(2131099804)
                ButtonSize.XS -> resources.getDimensionPixelOffset(2131099801)
                ButtonSize.UNSPECIFIED -> resources.getDimensionPixelOffset(2131099801)
            }
        } else {
            when (size) {
                ButtonSize.L -> resources.getDimensionPixelOffset(2131099738)
                ButtonSize.M -> resources.getDimensionPixelOffset(2131099739)
                ButtonSize.S -> resources.getDimensionPixelOffset(2131099740)
                ButtonSize.XS -> resources.getDimensionPixelOffset(2131099741)
                // UNSPECIFIED reuses S's horizontal padding here, and XS's in the compact branch.
                ButtonSize.UNSPECIFIED -> resources.getDimensionPixelOffset(2131099740)
            }
        }

    private val verticalPaddingDependsOnSize: Int
        get() = if (compact) {
            when (size) {
                ButtonSize.L -> resources.getDimensionPixelOffset(2131099798)
                ButtonSize.M -> ViewUtils.dpToPx(14)
                ButtonSize.S -> resources.getDimensionPixelOffset(2131099804)
                ButtonSize.XS -> resources.getDimensionPixelOffset(2131099801)
                ButtonSize.UNSPECIFIED -> resources.getDimensionPixelOffset(2131099801)
            }
        } else {
            when (size) {
                ButtonSize.L -> resources.getDimensionPixelOffset(2131099750)
                ButtonSize.M -> resources.getDimensionPixelOffset(2131099751)
                ButtonSize.S -> resources.getDimensionPixelOffset(2131099752)
                ButtonSize.XS -> resources.getDimensionPixelOffset(2131099753)
                ButtonSize.UNSPECIFIED -> resources.getDimensionPixelOffset(2131099752)
            }
        }

    /**
     * Gap applied to both sides of the content frame when both icons and text are present. S and
     * XS share one value, and M, L and UNSPECIFIED share another.
     */
    private val paddingDependsOnSize: Int
        get() = when (size) {
            ButtonSize.M -> resources.getDimensionPixelSize(2131099804)
            ButtonSize.S -> resources.getDimensionPixelSize(2131099801)
            ButtonSize.XS -> resources.getDimensionPixelSize(2131099801)
            else -> resources.getDimensionPixelSize(2131099804)
        }

    /**
     * Gap between a single icon and the label, or between two icons when there is no text.
     */
    private val drawablePaddingDependsOnSize: Int
        get() = when (size) {
            ButtonSize.S -> resources.getDimensionPixelSize(2131099801)
            ButtonSize.XS -> resources.getDimensionPixelSize(2131099801)
            else -> resources.getDimensionPixelSize(2131099804)
        }

    private val buttonTextGravity: Int
        get() = when {
            // Both icons keep the label centred. With only a start icon, the label is pushed
            // toward the end; with only an end icon, it keeps the default start alignment.
            startIcon.drawable != null && endIcon.drawable != null -> Gravity.CENTER
            startIcon.drawable != null -> Gravity.END or Gravity.CENTER_VERTICAL
            endIcon.drawable != null -> Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }

    /**
     * Each variant maps to a state-aware colour list. GHOST and SELECTOR share the same text
     * colours, and PRIMARY and UNSPECIFIED fall to else. The !! throws if a list cannot be loaded.
     */
    private val buttonTextTintList: ColorStateList
        get() {
            return when (variant) {
                ButtonVariant.SECONDARY -> {
                    AppCompatResources.getColorStateList(context, 2131034176)!!
                }
                ButtonVariant.GHOST -> {
                    AppCompatResources.getColorStateList(context, 2131034172)!!
                }
                ButtonVariant.CLEAR -> {
                    AppCompatResources.getColorStateList(context, 2131034170)!!
                }
                ButtonVariant.SELECTOR -> {
                    AppCompatResources.getColorStateList(context, 2131034172)!!
                }
                else -> {
                    AppCompatResources.getColorStateList(context, 2131034174)!!
                }
            }
        }

    private val buttonBackgroundTintList: ColorStateList
        get() {
            return when (variant) {
                ButtonVariant.SECONDARY -> {
                    AppCompatResources.getColorStateList(context, 2131034175)!!
                }
                ButtonVariant.GHOST -> {
                    AppCompatResources.getColorStateList(context, 2131034171)!!
                }
                ButtonVariant.CLEAR -> {
                    AppCompatResources.getColorStateList(context, 2131034169)!!
                }
                ButtonVariant.SELECTOR -> {
                    AppCompatResources.getColorStateList(context, 2131034177)!!
                }
                else -> {
                    AppCompatResources.getColorStateList(context, 2131034173)!!
                }
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room for the loading state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            // Adds the custom loading state attribute
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_loading))
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (size != ButtonSize.UNSPECIFIED) {
            // Only the height is forced to exactly the size dimension; the width spec is passed
            // through untouched.
            val sizeSpec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, sizeSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setEndIconDrawable(@DrawableRes resId: Int) {
        // A resource id of 0 clears the icon rather than loading a drawable.
        val drawable = if (resId != 0) AppCompatResources.getDrawable(context, resId) else null
        setEndIconViewDrawable(drawable)
    }

    fun setEndIconViewDrawable(endIconDrawable: Drawable?) {
        endIcon.setImageDrawable(endIconDrawable)
        // A null drawable makes the icon GONE, so it takes no space in the row.
        endIcon.visibility = if (endIconDrawable == null) View.GONE else View.VISIBLE
        updatePadding()
    }

    fun setLoading(value: Boolean) {
        // Repeated calls with the same value do nothing, so state is not re-applied.
        if (loading != value) {
            loading = value
            setGoulashButtonLoading(value)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // View.setOnClickListener turns clicking back on, so it is switched off again while
        // loading.
        super.setOnClickListener(l)
        if (loading) {
            isClickable = false
        }
    }

    fun setStartIconDrawable(@DrawableRes resId: Int) {
        val drawable = if (resId != 0) AppCompatResources.getDrawable(context, resId) else null
        setStartIconViewDrawable(drawable)
    }

    /**
     * DefaultTint removes any tint so the drawable's own colours show, ThemeTextTint restores the
     * variant's text colours, and ColorStateListTint applies its stored list, which may be null.
     */
    fun setStartIconTint(tint: ButtonTint) {
        when (tint) {
            ButtonTint.DefaultTint -> {
                startIcon.imageTintList = null
            }
            ButtonTint.ThemeTextTint -> {
                startIcon.imageTintList = buttonTextTintList
            }
            is ButtonTint.ColorStateListTint -> {
                startIcon.imageTintList = tint.colorStateList
            }
        }
    }

    fun setStartIconViewDrawable(startIconDrawable: Drawable?) {
        startIcon.setImageDrawable(startIconDrawable)
        startIcon.visibility = if (startIconDrawable == null) View.GONE else View.VISIBLE
        updatePadding()
    }

    private fun setGoulashButtonLoading(showLoading: Boolean) {
        isClickable = !showLoading
        isFocusable = !showLoading
        // INVISIBLE keeps the label's measured width, so the button does not shrink while the
        // spinner shows.
        textView.visibility = if (showLoading) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = if (showLoading) View.VISIBLE else View.GONE
        // When loading ends, each icon reappears only if it still holds a drawable.
        startIcon.visibility = if (!showLoading && startIcon.drawable != null) View.VISIBLE else View.GONE
        endIcon.visibility = if (showLoading || endIcon.drawable == null) View.GONE else View.VISIBLE
        // Rebuilds the drawable state through onCreateDrawableState so the loading state is added
        // or dropped.
        refreshDrawableState()
    }
}
