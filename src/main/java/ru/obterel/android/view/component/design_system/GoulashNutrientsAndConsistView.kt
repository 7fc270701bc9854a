/*
 * Card that shows two groups of nutrient values, one for the 100 values and one for the serving,
 * plus a consist text, all taken from a NutrientsAndConsistModel of strings. setModel fills the
 * three sections independently and hides any section whose values are all empty. A later model can
 * show a section again after it was hidden. Each nutrient cell gets a two-line styled text from
 * buildNutrientText.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.ConsistBinding
import ru.obterel.android.R
import android.text.TextUtils
import app.snackbar.ViewUtils

class GoulashNutrientsAndConsistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(
    context, attrs
) {
    private val binding = ConsistBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyLayoutDefaults()
        applyBackground()
    }

    private fun applyBackground() {
        setBackgroundResource(R.drawable.product_balance_background)
    }

    private fun applyLayoutDefaults() {
        // The same double offset is used on all four sides.
        val p = resources.getDimensionPixelOffset(R.dimen.double_offset)
        setPadding(p, p, p, p)
        orientation = VERTICAL
    }

    /**
     * Puts the value on the first line and the localized label on the second, each with its own
     * text appearance. Example: a value of 12.5 and an 8-character label give a 13-character text.
     * The value span covers 0 to 4 and the label span covers 5 to 13, so the newline stays
     * unstyled.
     */
    private fun buildNutrientText(count: String, title: Int): SpannableString {
        val descriptionId = context.getString(title)
        // A missing value is shown as a dash
        val value = if (TextUtils.isEmpty(count)) "-" else count
        val txt = SpannableString(
            value + "\n" + descriptionId
        )
        txt.setSpan(
            TextAppearanceSpan(context, R.style.nutrient_value),
            0, value.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The label span is measured from the end, so it stays correct when the value is replaced
        // by the dash.
        txt.setSpan(
            TextAppearanceSpan(context, R.style.nutrient_description),
            txt.length - descriptionId.length, txt.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return txt
    }

    fun setModel(model: NutrientsAndConsistModel) {
        with(binding) {
            with(nutrients) {
                // A group hides only when all four of its values are empty. If only some are
                // empty, those cells show the dash.
                if (model.isNutrients100Empty()) {
                    ViewUtils.gone(nutrients100Group)
                } else {
                    calories100.setText(
                        buildNutrientText(model.calories100, R.string.calories_info),
                        TextView.BufferType.SPANNABLE
                    )
                    protein100.setText(
                        buildNutrientText(model.proteins100, R.string.proteins_info),
                        TextView.BufferType.SPANNABLE
                    )
                    fats100.setText(
                        buildNutrientText(model.fats100, R.string.fats_info),
                        TextView.BufferType.SPANNABLE
                    )
                    carbohydrates100.setText(
                        buildNutrientText(model.carbohydrates100, R.string.carbohydrates_info),
                        TextView.BufferType.SPANNABLE
                    )
                    ViewUtils.visible(nutrients100Group)
                }
            }

            with(nutrients) {
                if (model.isServingNutrientsEmpty()) {
                    ViewUtils.gone(nutrientsWeightGroup)
                } else {
                    // The weight text is shown as it is, without the nutrient styling.
                    productWeight.text = model.weight
                    caloriesWeight.setText(buildNutrientText(model.calories, R.string.calories_info))
                    proteinWeight.setText(buildNutrientText(model.proteins, R.string.proteins_info))
                    fatsWeight.setText(buildNutrientText(model.fats, R.string.fats_info))
                    carbohydratesWeight.setText(
                        buildNutrientText(
                            model.carbohydrates,
                            R.string.carbohydrates_info
                        )
                    )
                    ViewUtils.visible(nutrientsWeightGroup)
                }
            }

            // The consist text is checked on its own, so it can show even when both nutrient
            // groups are hidden.
            if (model.consist.isEmpty()) {
                ViewUtils.gone(binding.consist)
            } else {
                binding.consist.text = model.consist
                ViewUtils.visible(binding.consist)
            }
        }
    }

    /**
     * Every field is a plain string, and an empty string means the value is absent; the emptiness
     * checks and the dash fallback rely on this.
     */
    data class NutrientsAndConsistModel(
        val fats: String,
        val proteins: String,
        val carbohydrates: String,
        val calories: String,
        val fats100: String,
        val proteins100: String,
        val carbohydrates100: String,
        val calories100: String,
        val consist: String,
        val weight: String,
    ) {

        /**
         * True only when both groups are empty. Consist and weight are not considered, and
         * setModel does not call this method.
         */
        fun isAllNutrientsEmpty(): Boolean {
            return (isNutrients100Empty() && isServingNutrientsEmpty())
        }

        fun isNutrients100Empty(): Boolean {
            return (calories100.isEmpty() && proteins100.isEmpty()
                    && fats100.isEmpty() && carbohydrates100.isEmpty())
        }

        /**
         * Weight is not part of this check, so a weight with no nutrient values still hides the
         * serving group.
         */
        fun isServingNutrientsEmpty(): Boolean {
            return (fats.isEmpty() && proteins.isEmpty()
                    && carbohydrates.isEmpty() && calories.isEmpty())
        }
    }
}

// The consist text view under the name the layout id gives it.
private val ConsistBinding.consist get() = consistText
