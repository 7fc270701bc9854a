/*
 * Binds stop-list rows showing each product's image, title and quantity change. submitList sorts
 * every incoming list by new quantity before DiffUtil compares it. DiffUtil matches rows by id and
 * rebinds a row when equals reports a change. On screens 320dp wide or narrower,
 * onCreateViewHolder moves the quantity text under the title once per holder, so the width must be
 * known when the adapter is built. The quantity text is either an out-of-stock message for zero or
 * a grey, struck-through old count followed by the new count.
 */
package ui.stoplist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import ru.obterel.android.R
import app.ui.binding.ProductItemBinding4
import ui.stoplist.StopListNewDialog.StopListItem

class StopListAdapter(
    private val screenWidthDp: Int
) : ListAdapter<StopListItem, StopListAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<StopListItem>() {
        override fun areItemsTheSame(
            oldItem: StopListItem,
            newItem: StopListItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: StopListItem,
            newItem: StopListItem
        ): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun submitList(list: List<StopListItem>?) {
        // The sort is ascending and stable, so new quantities 3, 0, 1 come out as 0, 1, 3, and
        // equal quantities keep their input order. A null list passes through unchanged and clears
        // the rows.
        val sorted = list?.sortedWith(QuantityComparator())
        super.submitList(sorted)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ProductItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        // On narrow screens the quantity moves below the title
        if (screenWidthDp <= MAX_DP_FOR_SMALL_SCREEN) {
            // The quantity is detached from the end and bottom and anchored after the image, under
            // the title. Its start margin matches the title's, and its top margin is half that, so
            // a 16px margin gives an 8px gap.
            binding.tvChangedQuantity.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToEnd = binding.imageProduct.id
                topToBottom = binding.tvTitleProduct.id
                marginStart = binding.tvTitleProduct.marginStart
                topMargin = binding.tvTitleProduct.marginStart / 2
            }
            binding.tvTitleProduct.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                // 0 is the value of ConstraintLayout.LayoutParams.PARENT_ID, so the title's top
                // constraint is dropped and its bottom is tied to the parent's bottom.
                bottomToBottom = 0
            }
        }
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: ProductItemBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindQuantity(
            textView: TextView,
            oldQuantity: Int,
            newQuantity: Int
        ) {
            // Only exactly zero shows the out-of-stock text; any other value, negative included,
            // takes the styled branch.
            if (newQuantity == 0) {
                textView.text = textView.context.getString(R.string.out_of_stock)
            } else {
                val spannable = SpannableStringBuilder()

                val colorHintRes = ContextCompat.getColor(textView.context, R.color.color_hint)

                val fColorSpan = ForegroundColorSpan(colorHintRes)

                // The builder is empty at this point, so both spans start at index 0 and cover
                // exactly the old-count text.
                var length = spannable.length
                val tColorSpan = StrikethroughSpan()
                length = spannable.length
                spannable.append(
                    textView.context.getString(
                        R.string.from_count_products,
                        oldQuantity
                    )
                )
                // Both spans end where the old-count text ends, so the space and the new count
                // appended next stay plain.
                spannable.setSpan(tColorSpan, length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(fColorSpan, length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                spannable.append(" ")

                spannable.append(
                    textView.context.getString(
                        R.string.to_count_products,
                        newQuantity
                    )
                )

                // SpannedString takes a fixed copy of the styled text, and BufferType.SPANNABLE
                // makes the TextView keep it as Spannable.
                textView.setText(SpannedString(spannable), TextView.BufferType.SPANNABLE)
            }
        }

        fun bind(item: StopListItem) {
            ImageLoader.loadImage(binding.imageProduct, item.image)

            binding.tvTitleProduct.text = item.title

            with(binding.tvChangedQuantity) {
                bindQuantity(this, item.oldQuantity, item.newQuantity)
            }
        }

    }

    companion object {

        /**
         * This must equal StopListNewDialog's threshold, so the reduced padding and the compact
         * rows switch together.
         */
        private const val MAX_DP_FOR_SMALL_SCREEN = 320

    }

}
