/*
 * Renders one promo event as a card whose middle block and colours depend on the model. setModel
 * is the only entry point: it writes title and description, picks one of three reward layouts from
 * reward.visualType, then recolours the marker and texts from status. Each bind method toggles the
 * same shared binding views, so anything a bind leaves untouched keeps the state from the previous
 * setModel call. Status binding runs last, so it may overwrite texts and visibility set by the
 * reward step.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.catalog2.PromoEventModel
import app.catalog2.PromoStatus
import app.media.ImageLoader
import app.snackbar.dpToPx
import app.ui.binding.PromoItemBinding
import com.google.android.material.card.MaterialCardView
import ru.obterel.android.R

class PromoEventCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyleAttr: Int = 0
) :
    MaterialCardView(context, attributeSet, defaultStyleAttr) {

    interface OnSelectGiftClickListener

    /**
     * Each constant's type string is compared against the model's reward.visualType in setModel.
     */
    enum class PromoType(val type: String) {
        DISCOUNT("order_discount"),
        GIFT("gift"),
        DISH("catalog_discount"),
        UNSELECTED_GIFT("")
    }

    private val colorStates: Array<IntArray> = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled)
    )

    /**
     * Declared before the init block so it is already inflated when init runs, since Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    private val binding = PromoItemBinding.inflate(LayoutInflater.from(context), this)

    private val disableMarkerColor: Int by lazy {
        ContextCompat.getColor(context, R.color.green_gray)
    }

    init {
        applyCornerRadius()
        setupCard()
    }

    private fun bindActiveState(model: PromoEventModel) {
        binding.marker.setBackgroundColor(ContextCompat.getColor(context, R.color.green_400))
        val titleColor = ContextCompat.getColor(context, R.color.dark_charcoal)
        val descriptionColor = ContextCompat.getColor(context, R.color.green_gray)
        binding.title.setTextColor(titleColor)
        binding.description.setTextColor(descriptionColor)
    }

    private fun bindDiscount(model: PromoEventModel) {
        binding.discountTypeView.visibility = View.VISIBLE
        binding.unselectedGiftTypeView.visibility = View.GONE
        binding.giftTypeView.visibility = View.GONE
        val description: String = model.reward?.description.orEmpty()
        // Fits the reward description into textButton: over 24 characters it drops to 14sp on two
        // lines, otherwise 18sp on one line, so a 30-character text gets 14sp and a 20-character
        // one 18sp. A null reward yields an empty text at 18sp.
        if (description.length > 24) {
            binding.textButton.textSize = 14f
            binding.textButton.setMaxLines(2)
        } else {
            binding.textButton.textSize = 18f
            binding.textButton.setMaxLines(1)
        }
        binding.textButton.text = description
    }

    private fun bindDish(model: PromoEventModel) {
        binding.discountTypeView.visibility = View.GONE
        binding.unselectedGiftTypeView.visibility = View.GONE
        binding.giftTypeView.visibility = View.VISIBLE
        val description = model.reward?.description
        // The discount label and its subtract view appear only for a non-empty description.
        val isDescriptionNotEmpty = !description.isNullOrEmpty()
        binding.discount.visibility =
            if (isDescriptionNotEmpty) View.VISIBLE else View.GONE
        binding.discount.text = description
        binding.subtract.visibility = if (isDescriptionNotEmpty) View.VISIBLE else View.GONE
        binding.changePromoBtn.visibility = View.GONE
        // Only the first discount dish is shown; with none, the content text, image and card keep
        // whatever visibility they had before.
        model.reward?.discountDish?.firstOrNull()?.let {
            binding.contentText.text = it.name
            ImageLoader.loadImage(binding.imageCard, it.photo)
            binding.contentText.visibility = View.VISIBLE
            binding.cardView.visibility = View.VISIBLE
            binding.imageCard.visibility = View.VISIBLE
        }
    }

    private fun bindError(model: PromoEventModel) {
        binding.marker.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_400))
        val titleColor = ContextCompat.getColor(context, R.color.light_gray)
        val descriptionColor = ContextCompat.getColor(context, R.color.pink_400)
        binding.title.setTextColor(titleColor)
        binding.description.setTextColor(descriptionColor)
        // Runs after setModel has set the description, so the error text replaces it.
        binding.description.text = model.error
    }
    
    private fun bindGift(model: PromoEventModel) {
        // Products with a zero count are treated as unselected; if none remain, the select-gift
        // prompt is shown instead.
        val giftProducts =  model.gifts?.products?.filter { it.count > 0 } ?: emptyList()
        val hasSelectedGiftProducts = giftProducts.isNotEmpty()
        if (hasSelectedGiftProducts) {
            binding.discountTypeView.visibility = View.GONE
            binding.unselectedGiftTypeView.visibility = View.GONE
            binding.giftTypeView.visibility = View.VISIBLE
            binding.discount.visibility = View.GONE
            binding.subtract.visibility = View.GONE
            // Counts every offered product, including zero-count ones, so the edit button appears
            // whenever more than one gift is offered even if only one is selected. The !! cannot
            // fail here, because a non-empty giftProducts implies gifts was non-null.
            binding.changePromoBtn.visibility = if (model.gifts!!.products.size > 1)
                View.VISIBLE else View.GONE
            binding.changePromoBtn.text = binding.root.context.getString(R.string.action_edit)
            binding.changePromoBtn.setOnClickListener {
                javaClass
            }
            binding.contentText.text = giftProducts.first().name
            val giftsTotalCount = giftProducts.sumOf { it.count }
            val giftsMaxCount = model.gifts!!.maxQuantity
            // A summary count replaces the product name only when both the selected total and the
            // allowed maximum exceed one: counts 1 and 2 with maxQuantity 3 give a total of 3 and
            // the plural string, while the same selection with maxQuantity 1 shows the first
            // product's name.
            if (giftsTotalCount > 1 && giftsMaxCount > 1) {
                binding.contentText.text = context.getString(
                    R.string.promo_event_gift_count_request,
                    resources.getQuantityString(
                        R.plurals.games,
                        giftsTotalCount,
                        giftsTotalCount
                    )
                )
            } else {
                binding.contentText.text = giftProducts.first().name
            }
            ImageLoader.loadImage(binding.imageCard, giftProducts.first().photo)
        } else {
            binding.discountTypeView.visibility = View.GONE
            binding.unselectedGiftTypeView.visibility = View.VISIBLE
            binding.giftTypeView.visibility = View.GONE
            binding.unselectedGiftTypeView.text = context.getText(R.string.promo_event_gift_select)
            binding.unselectedGiftTypeView.setOnClickListener {
                javaClass
            }
        }
    }

    private fun bindInactive(model: PromoEventModel) {
        binding.marker.setBackgroundColor(ContextCompat.getColor(context, R.color.green_gray))
        val titleColor = ContextCompat.getColor(context, R.color.light_gray)
        val descriptionColor = ContextCompat.getColor(context, R.color.light_gray)
        binding.title.setTextColor(titleColor)
        binding.description.setTextColor(descriptionColor)
        binding.discountTypeView.visibility = View.GONE
        binding.giftTypeView.visibility = View.GONE
        // Forces the unselected view visible with the replace-promo-code text, hiding whatever
        // reward layout the reward step showed.
        binding.unselectedGiftTypeView.visibility = View.VISIBLE
        binding.unselectedGiftTypeView.text = context.getText(R.string.promo_event_replace_promo_code)
        binding.unselectedGiftTypeView.setOnClickListener {
            javaClass
        }
    }

    private fun applyCornerRadius() {
        // Rounds all card corners to 16.dpToPx.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(16.dpToPx.toFloat())
    }

    private fun setupCard() {
        setOnClickListener {
            javaClass
        }
        // Gives the marker a neutral colour until a status bind sets its own.
        binding.marker.background = ColorDrawable(ContextCompat.getColor(context, R.color.green_gray))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    fun setModel(model: PromoEventModel) {
        binding.title.text = model.title
        binding.description.text = model.description
        // A null reward or an unrecognised visualType binds no reward layout.
        when (model.reward?.visualType) {
            PromoType.DISCOUNT.type -> bindDiscount(model)
            PromoType.GIFT.type -> bindGift(model)
            PromoType.DISH.type -> bindDish(model)
            else -> { /* do nothing */ }
        }
        // Status runs after the reward step and after the description text is set, because
        // bindError and bindInactive overwrite parts of both.
        when (model.status) {
            PromoStatus.Active -> bindActiveState(model)
            PromoStatus.Error -> bindError(model)
            PromoStatus.Inactive -> bindInactive(model)
            else -> { /* do nothing */ }
        }
    }

    fun setOnSelectGiftClickListener(listener: OnSelectGiftClickListener) {
    }
}
