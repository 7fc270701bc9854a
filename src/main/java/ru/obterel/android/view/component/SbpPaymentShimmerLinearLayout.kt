/*
 * Fills a vertical LinearLayout with enough copies of the shimmer placeholder row to cover the
 * device screen height, built once when the view is constructed. Each row is a ConstraintLayout
 * wrapper into which component_shimmer_view is inflated.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.toDp
import ru.obterel.android.R

/**
 * Линейный layout с анимацией.
 *
 * @constructor
 *
 * @param context - контекст
 * @param attrs - set of atributes which can be defined on the layout
 */
class SbpPaymentShimmerLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    
    /**
     * Высота одного элемента.
     */
    private val itemHeight = 72
    
    init {
        setupLayout()
    }
    
    /**
     * Добавляет в [LinearLayout] элементы анимации.
     *
     * @param height - высота
     */
    private fun addItemsForHeight(height: Int) {
        // One row per itemHeight of screen height after toDp, plus one to cover a partial row: if
        // toDp yields 780, 780 / 72 is 10 and 11 rows are added.
        val fillScreenItemCount = (height.toDp / itemHeight) + 1
        for (index in (1..fillScreenItemCount)) {
            this.addView(getView())
        }
    }
    
    /**
     * Устанавлиалет конфигурацию [LinearLayout].
     */
    private fun setupLayout() {
        orientation = VERTICAL
        // Uses the whole display height from system metrics rather than this view's own size,
        // which is not yet measured during construction.
        addItemsForHeight(Resources.getSystem().displayMetrics.heightPixels)
    }
    
    /**
     * Возвращает разметку для отображения анимации.
     *
     * @return ConstraintLayout for animating
     */
    private fun getView(): ConstraintLayout {
        val constraintLayout =
            ConstraintLayout(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        
        inflate(
            constraintLayout.context,
            R.layout.component_shimmer_view,
            constraintLayout
        )
        
        return constraintLayout
    }
}
