/*
 * Adds a bonus bottom sheet to a parent view group, fills in its bonus texts and drives the lottie
 * view from the sheet's state changes. Field initializers run in declaration order: the binding is
 * inflated first, then the behavior is created from it, then init attaches the animation listener.
 * While the animation runs, the root view consumes every touch. When the sheet reaches
 * STATE_HIDDEN, the view is removed from its parent, every reference is cleared and the saved
 * callback gets onHidden, so the instance cannot be shown again.
 */
package app.bonus

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.GiftBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.obterel.android.R

class BonusBottomSheet(parentViewGroup: ViewGroup) {

    /**
     * Passing true attaches the inflated sheet to parentViewGroup at once; removeFromParent is the
     * only place it is detached.
     */
    private var binding: GiftBottomSheetBinding? =
        GiftBottomSheetBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup, true)

    /**
     * Throws IllegalStateException once removeFromParent has nulled binding, so every member that
     * goes through it must not run after the sheet is hidden.
     */
    private val requireBinding: GiftBottomSheetBinding get() = checkNotNull(binding)

    /**
     * Must stay below binding, because createBehavior reads requireBinding and would throw if
     * binding were still unset.
     */
    private var behavior: BottomSheetBehavior<*>? = createBehavior()

    /**
     * Stays null until setCallback is called; if the sheet is hidden first, no onHidden is
     * delivered.
     */
    private var callback: Callback? = null

    init {
        observeAnimation()
    }

    private fun observeAnimation() {
        requireBinding.lottie.addAnimatorListener(object : Animator.AnimatorListener {

            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationStart(animation: Animator) {
                // Returning true consumes every touch event on the root, so taps cannot reach the
                // sheet until the animation ends.
                requireBinding.root.setOnTouchListener { _, _ ->
                    true
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationEnd(animation: Animator) {
                // Restores normal touch handling after the animation ends.
                requireBinding.root.setOnTouchListener(null)
                requireBinding.lottie.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                requireBinding.lottie.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun removeFromParent() {
        (requireBinding.root.parent as? ViewGroup)?.removeView(requireBinding.root)
        binding = null
        behavior = null
        callback = null
    }

    private fun createBehavior() = BottomSheetBehavior.from(requireBinding.bottomSheetContainer).apply {
        setState(BottomSheetBehavior.STATE_HIDDEN)
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Other states, such as dragging or collapsed, are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> requireBinding.lottie.playAnimation()
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // removeFromParent() clears the callback, so keep it for the notification
                        val hiddenCallback = callback
                        // Runs before onHidden, so the callback sees the view already detached and
                        // this object unusable.
                        removeFromParent()
                        hiddenCallback?.onHidden()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    /**
     * При клике на количество бонусов проигрываем анимацию
     */
    private fun expandSheet(binding: GiftBottomSheetBinding, view: View) {
        binding.lottie.playAnimation()
    }

    /**
     * Example: for sizeOfBonuses 3, the plural form picked for 3 is formatted with 3 and shown
     * after the "+ " prefix; bonusesPercent fills the description template.
     */
    fun showBonuses(bonusesPercent: Int, sizeOfBonuses: Int) = with(requireBinding) {
        description.text = root.context.getString(R.string.auth__apply_promocode_credits_description, bonusesPercent)
        giftBonusesSize.text = "+ " + root.resources.getQuantityString(
            R.plurals.profile_history_bonuses_format,
            sizeOfBonuses,
            sizeOfBonuses
        )
        // expandSheet ignores the clicked view and only calls v() on the lottie view.
        giftBonusesSize.setOnClickListener { view -> expandSheet(this, view) }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * After the sheet has been hidden, behavior is null, so this call does nothing.
     */
    fun expand() {
        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Implemented by the owner, which is notified once when the sheet reaches the hidden state.
     */
    interface Callback {
        fun onHidden()
    }
}
