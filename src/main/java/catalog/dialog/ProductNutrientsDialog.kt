/*
 * Bottom sheet that shows a set product's title and description, plus two nutrient tables: one per
 * 100 g and one for the product's weight. newInstance stores the product in the arguments under
 * ARG_ITEM. onViewCreated reads it back, dismisses the sheet if it is absent, caps the sheet
 * height and fills the views. showNutrients shows or hides each table and formats every cell
 * through createNutrientSpan.
 */
package catalog.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.catalog2.CatalogItemModel as CatalogItem
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.snackbar.dpToPx
import extensions.hide
import extensions.show
import ru.obterel.android.R
import app.ui.binding.ProductDescriptionBinding as DialogSetProductBinding

class ProductNutrientsDialog : BaseBottomSheet() {

    override fun getLayoutResId(): Int = R.layout.product_description

    private val binding by viewBinding(DialogSetProductBinding::bind)

    private fun setSheetMaxHeight() {
        // ограничиваем высоту, оставляя отступ сверху
        val currentHeight = resources.displayMetrics.heightPixels
        val maxHeight = currentHeight - dpToPx(86)
        binding.root.setMaxHeight(maxHeight)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With skipCollapsed the sheet goes from expanded straight to hidden instead of stopping
        // at the collapsed height.
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        val itemSet = requireArguments().getParcelable<CatalogItem.SetProduct>(ARG_ITEM)
        // A missing product closes the sheet and returns before any view is filled, so the code
        // below can use itemSet freely.
        if (itemSet == null) {
            dismiss()
            return
        }
        setSheetMaxHeight()

        binding.titleText.text = itemSet.title
        binding.descriptionText.text = itemSet.content
        // The description is hidden when content is blank, including whitespace only.
        binding.descriptionText.isVisible = !itemSet.content.isBlank()

        showNutrients(itemSet.info)
    }

    /**
     * Each table is shown when info exists and at least one of its four values is non-empty.
     * Inside a shown table, a value that is empty or only spaces renders as a dash.
     */
    private fun showNutrients(info: CatalogItem.Info?) {
        // значения на 100г
        if (info != null && (
                info.calories100.isNotEmpty() ||
                    info.proteins100.isNotEmpty() ||
                    info.fats100.isNotEmpty() ||
                    info.carbohydrates100.isNotEmpty()
                )
        ) {
            binding.nutrients.nutrients100Group.show()
            // BufferType.SPANNABLE stores the text as a Spannable in the TextView. The weight
            // table below assigns its spans through the text property instead.
            binding.nutrients.calories100.setText(
                createNutrientSpan(
                    info.calories100,
                    R.string.nutrient_calories
                ),
                TextView.BufferType.SPANNABLE
            )
            binding.nutrients.protein100.setText(
                createNutrientSpan(
                    info.proteins100,
                    R.string.nutrient_protein
                ),
                TextView.BufferType.SPANNABLE
            )
            binding.nutrients.fats100.setText(
                createNutrientSpan(
                    info.fats100,
                    R.string.nutrient_fat
                ),
                TextView.BufferType.SPANNABLE
            )
            binding.nutrients.carbohydrates100.setText(
                createNutrientSpan(
                    info.carbohydrates100,
                    R.string.nutrient_carbs
                ),
                TextView.BufferType.SPANNABLE
            )
        } else {
            binding.nutrients.nutrients100Group.hide()
        }

        if (info != null && (
                info.calories.isNotEmpty() ||
                    info.proteins.isNotEmpty() ||
                    info.fats.isNotEmpty() ||
                    info.carbohydrates.isNotEmpty()
                )
        ) {
            binding.nutrients.nutrientsWeightGroup.show()
            // значения на вес
            binding.nutrients.productWeight.text = info.weight
            binding.nutrients.caloriesWeight.text = createNutrientSpan(
                info.calories,
                R.string.nutrient_calories
            )
            binding.nutrients.proteinWeight.text = createNutrientSpan(
                info.proteins,
                R.string.nutrient_protein
            )
            binding.nutrients.fatsWeight.text = createNutrientSpan(
                info.fats,
                R.string.nutrient_fat
            )
            binding.nutrients.carbohydratesWeight.text = createNutrientSpan(
                info.carbohydrates,
                R.string.nutrient_carbs
            )
        } else {
            binding.nutrients.nutrientsWeightGroup.hide()
        }

        // When both tables are GONE, the whole nutrients block is hidden too. The check compares
        // against View.GONE, so it fires only if hide() sets that state.
        if (binding.nutrients.nutrients100Group.visibility == binding.nutrients.nutrientsWeightGroup.visibility &&
            binding.nutrients.nutrients100Group.visibility == View.GONE
        ) {
            binding.nutrients.root.hide()
        }
    }

    /**
     * Builds "count\ntitle" with the count in the body style and the title in the caption style,
     * and the newline gets neither span. For "250" and a title "kcal" the text is "250\nkcal", of
     * length 8, styled over 0..3 and 4..8.
     */
    private fun createNutrientSpan(
        countStr: String,
        @StringRes nutrientTitleId: Int
    ): SpannableString {
        val nutrientTitle = getString(nutrientTitleId)
        // A blank value becomes a dash so the cell still has a count line.
        val count: String = if (countStr.isBlank()) "-" else countStr
        val spannableString = SpannableString("$count\n$nutrientTitle")
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join it, but not text
        // inserted at its end.
        spannableString.setSpan(
            TextAppearanceSpan(requireContext(), R.style.TextAppearance_Sparky_Body_Primary),
            0,
            count.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextAppearanceSpan(requireContext(), R.style.TextAppearance_Sparky_Caption_Light),
            spannableString.length - nutrientTitle.length,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    companion object {

        private const val ARG_ITEM = "arg_model"

        /**
         * Puts the product into a new Bundle as the fragment arguments, which onViewCreated later
         * reads back.
         */
        fun newInstance(model: CatalogItem.SetProduct): ProductNutrientsDialog {
            val dialog = ProductNutrientsDialog()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ITEM, model)
            dialog.arguments = bundle
            return dialog
        }
    }
}
