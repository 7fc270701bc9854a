/*
 * Lays out a promo code block made of a code input, a list of promocodes, and a usage switch with
 * a title, in one of two arrangements chosen by type. Changing type or marginHorizontal reruns
 * applyTypeLayout, which sets container margins, background, paddings and visibility, and defers
 * each margin write until its view has been laid out. The enabled state flows from setEnabled into
 * the input and a cover view, and can be tied to the switch through setChangeEnabledOnChecked and
 * setChecked. The remaining public methods pass calls on to the list and the input.
 */
package ru.obterel.android.view.component.design_system

import app.snackbar.dpToPx
import extensions.gone
import extensions.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.AttrIdTable
import app.ui.binding.PromoCodesBinding
import ru.obterel.android.R
import ru.obterel.android.view.component.PromoInput

class GoulashPromocodesView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    enum class SwitchMode { WITH_SWITCH, WITHOUT_SWITCH }

    private val binding: PromoCodesBinding = PromoCodesBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * When true, setChecked also sets enabled to the checked value.
     */
    private var changeEnabledOnChecked: Boolean = false
    var marginHorizontal: Int = 0
        set(value) {
            val old = field
            field = value
            if (old != value) applyTypeLayout()
        }
    /**
     * These hold attribute values used by the layout methods, not the view's current padding,
     * which those methods overwrite.
     */
    private val paddingStart: Int
    private val paddingEnd: Int

    var type: SwitchMode = SwitchMode.WITH_SWITCH
        set(value) {
            field = value
            applyTypeLayout()
        }

    init {
        // Lets the container's drawable state include its children's states, such as the input's
        // focus.
        setAddStatesFromChildren(true)

        val typedArray = context.obtainStyledAttributes(attrs, AttrIdTable.goulashPromocodesView)
        // Attribute 0 is a shared padding; attributes 1 and 2 override the start and end sides and
        // fall back to it.
        val padding = typedArray.getDimensionPixelOffset(0, 0)
        paddingStart = typedArray.getDimensionPixelOffset(1, padding)
        paddingEnd = typedArray.getDimensionPixelOffset(2, padding)
        val modeIndex = typedArray.getInt(3, 0)
        // Index 0, which is also the default, gives WITH_SWITCH, index 1 gives WITHOUT_SWITCH, and
        // any other index falls back to WITHOUT_SWITCH. This assignment runs the type setter, so
        // the paddings above must already be read.
        type = SwitchMode.entries.getOrNull(modeIndex) ?: SwitchMode.WITHOUT_SWITCH

        typedArray.recycle()
    }

    fun getPromoInputFocus(): Boolean = binding.promoInput.isEditFocused

    private fun invokeSwitchAction(
        action: (Boolean) -> Unit,
        switch: GoulashSwitch,
        view: View
    ) = action(switch.isChecked)

    private fun applyMargins(
        view: View,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null,
    ) {
        // Writes at once only when the view has been laid out and no layout is pending; otherwise
        // the same write is queued. A null argument keeps that side's current margin, read at
        // write time. The view's layout params must be margin params, or the cast fails.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val layoutParams = view.layoutParams as MarginLayoutParams
            val startMargin = start ?: layoutParams.marginStart
            val topMargin = top ?: (view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val endMargin = end ?: layoutParams.marginEnd
            val bottomMargin = bottom ?: (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
            layoutParams.marginStart = startMargin
            layoutParams.topMargin = topMargin
            layoutParams.marginEnd = endMargin
            layoutParams.bottomMargin = bottomMargin
            view.layoutParams = layoutParams
        } else {
            // Margins are applied once, after the next layout pass
            view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, t: Int, right: Int, b: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first so it runs only once; several calls made
                    // before a layout each queue their own listener.
                    v.removeOnLayoutChangeListener(this)

                    val layoutParams = view.layoutParams as MarginLayoutParams
                    val startMargin = start ?: layoutParams.marginStart
                    val topMargin = top ?: (view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                    val endMargin = end ?: layoutParams.marginEnd
                    val bottomMargin = bottom ?: (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                    layoutParams.marginStart = startMargin
                    layoutParams.topMargin = topMargin
                    layoutParams.marginEnd = endMargin
                    layoutParams.bottomMargin = bottomMargin
                    view.layoutParams = layoutParams
                }
            })
        }
    }

    private fun applyTypeLayout() {
        when (type) {
            SwitchMode.WITH_SWITCH -> applyWithSwitchLayout()
            SwitchMode.WITHOUT_SWITCH -> applyWithoutSwitchLayout()
        }
    }

    private fun applyWithSwitchLayout() {
        // Container margins combine both offsets: for example, marginHorizontal 16 and
        // paddingStart 8 give a start margin of 24 px.
        applyMargins(
            this,
            start = marginHorizontal + paddingStart,
            end = marginHorizontal + paddingEnd
        )
        setBackgroundResource(R.drawable.secondary_background_rounded)

        val padding = this.resources.getDimensionPixelOffset(R.dimen.common_24)
        val paddingSmall = dpToPx(2)

        // The input gets common_24 on start, top and end, and keeps its bottom margin. The list
        // keeps a 2 dp side margin and holds the common_24 inset as padding instead.
        applyMargins(binding.promoInput, padding, padding, padding)
        applyMargins(binding.rvPromocodes, paddingSmall, end = paddingSmall)
        binding.rvPromocodes.setPaddingRelative(padding, 0, padding, 0)
        setPaddingRelative(0, padding, 0, padding)

        binding.switchUsePromocodes.visible()
        binding.tvTitle.visible()
    }

    private fun applyWithoutSwitchLayout() {
        // Without the switch the container has no margins, background or padding, so the whole
        // side offset moves into the list's padding and the input's margins.
        val promoPaddingStart = paddingStart + marginHorizontal
        val promoPaddingEnd = paddingEnd + marginHorizontal

        applyMargins(this, start = 0, end = 0)
        background = null
        binding.switchUsePromocodes.gone()
        binding.tvTitle.gone()

        setPaddingRelative(0, 0, 0, 0)
        binding.rvPromocodes.setPaddingRelative(promoPaddingStart, 0, promoPaddingEnd, 0)
        applyMargins(binding.rvPromocodes, start = 0, end = 0)
        applyMargins(binding.promoInput,
            start = promoPaddingStart,
            top = 0,
            end = promoPaddingEnd
        )
    }

    fun addItemDecoration(decorator: RecyclerView.ItemDecoration) {
        binding.rvPromocodes.addItemDecoration(decorator)
    }

    fun clearRecycledViews() = binding.rvPromocodes.recycledViewPool.clear()

    /**
     * The action receives the switch's isChecked as read when the click is delivered; null clears
     * the listener. The click by itself does not change the enabled state.
     */
    fun setOnSwitchClickListener(actionOnClick: ((Boolean) -> Unit)?) {
        with(binding.switchUsePromocodes) {
            if (actionOnClick != null) {
                setOnClickListener { invokeSwitchAction(actionOnClick, this, it) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setPromocodesVisible(isShow: Boolean) {
        binding.rvPromocodes.visibility = if (isShow) VISIBLE else GONE
    }

    fun setApplyResult(isSuccess: Boolean) {
        binding.promoInput.updateForegroundTint(isSuccess)
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) =
        binding.rvPromocodes.setAdapter(adapter)

    fun setApplyButtonLoading(isLoading: Boolean) {
        binding.promoInput.setLoading(isLoading)
    }

    fun setChangeEnabledOnChecked(value: Boolean) {
        changeEnabledOnChecked = value
        // Linking applies the switch's current state at once; unlinking leaves the view enabled.
        isEnabled = if (value) {
            binding.switchUsePromocodes.isChecked
        } else {
            true
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.switchUsePromocodes.setChecked(isChecked)
        if (changeEnabledOnChecked) {
            isEnabled = isChecked
        }
    }

    /**
     * The cover view is shown only while the view is disabled, and the input follows the same
     * flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.promoInput.setEnabled(enabled)
        binding.coverForDisablingScroll.visibility = if (enabled) GONE else VISIBLE
    }

    fun setLayoutManagerToRecycler(layoutManager: RecyclerView.LayoutManager) {
        binding.rvPromocodes.layoutManager = layoutManager
    }

    fun setOnApplyPromoClickListener(listener: PromoInput.OnApplyPromoClickListener) {
        binding.promoInput.setOnApplyPromoClickListener(listener)
    }
}

// The binding's views under the names the layout ids give them.
private val PromoCodesBinding.coverForDisablingScroll get() = cover
private val PromoCodesBinding.rvPromocodes get() = promocodesList
private val PromoCodesBinding.switchUsePromocodes get() = usePromocodesSwitch
private val PromoCodesBinding.tvTitle get() = title
