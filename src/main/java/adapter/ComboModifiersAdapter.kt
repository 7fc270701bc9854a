/*
 * Pages through a combo group's options as cards whose width is fixed by the constructor. Each
 * card binds the option's photo, text, nutrition and score, and button taps are reported through
 * the callback. Replacing items redraws every card. The callback receives the tapped option and
 * ADD or REMOVE, chosen from the option's isSelected at bind time.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ComboModifierModel
import app.media.ImageLoader
import app.ui.binding.ComboItemBinding2
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter.ModifierEvent.ModifierEventAction

/**
 * The options of a combo group as full-width cards (a pager): photo, title, composition, weight,
 * nutrition per 100 g and score. The button of a card reports the option with ADD, or with REMOVE
 * when the option is the selected one.
 */
class ComboModifiersAdapter(
    items: List<ComboModifierModel>,
    private val width: Int,
    private val callback: (ComboModifierModel, ModifierEventAction) -> Unit
) : RecyclerView.Adapter<ComboModifiersAdapter.ComboModifierViewHolder>() {

    var items: List<ComboModifierModel> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComboModifierViewHolder {
        val binding = ComboItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        // Overrides the inflated width so each card takes the given width, for example the pager's
        // width to show one card per page.
        binding.root.layoutParams = binding.root.layoutParams.apply { width = this@ComboModifiersAdapter.width }
        return ComboModifierViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ComboModifierViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ComboModifierViewHolder(private val binding: ComboItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ComboModifierModel) = with(binding) {
            ImageLoader.load(itemPhoto, item.photos.firstOrNull())
            itemTitle.text = item.title
            compositionText.text = item.consist
            // A blank composition hides the line instead of leaving an empty gap.
            compositionText.visibility = if (item.consist.isBlank()) View.GONE else View.VISIBLE
            itemWeight.text = item.weight
            proteinsText.text = item.proteins100
            fatsText.text = item.fats100
            carbohydratesText.text = item.carbohydrates100
            caloriesText.text = item.calories100
            // A score of 4.25 shows as 4.3, with the default locale's decimal separator. A score
            // of 0 or less hides the rating.
            ratingProduct.text = if (item.score > 0f) String.format("%.1f", item.score) else ""
            ratingProduct.visibility = if (item.score > 0f) View.VISIBLE else View.GONE
            selectComboItemButton.isSelected = item.isSelected
            // The listener is reset on every bind, so a recycled card reports the option it now
            // shows.
            selectComboItemButton.setOnClickListener {
                callback(item, if (item.isSelected) ModifierEventAction.REMOVE else ModifierEventAction.ADD)
            }
        }
    }
}
