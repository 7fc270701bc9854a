/*
 * RecyclerView adapter that shows each tag as a row with its icon, its title and, when there is
 * one, its description; setTags swaps the whole list and redraws every row.
 */
package tags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model2.TagItem
import app.ui.binding.ProductTagBinding
import com.bumptech.glide.Glide

/** Lists a product's tags: the tag's icon, its title and what it means. */
class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    private var tags: List<TagItem> = emptyList()

    /**
     * Keeps the given list itself and redraws all rows, since no per-item diff is made.
     */
    fun setTags(tags: List<TagItem>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(ProductTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) = holder.bind(tags[position])

    class TagViewHolder(private val binding: ProductTagBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tag: TagItem) {
            Glide.with(binding.photoImage).load(tag.icon).into(binding.photoImage)
            binding.productTitle.text = tag.title
            binding.tagDescription.text = tag.description
            // A null or blank description hides its line, so a tag with only a title shows no
            // empty gap.
            binding.tagDescription.isVisible = !tag.description.isNullOrBlank()
        }
    }
}
