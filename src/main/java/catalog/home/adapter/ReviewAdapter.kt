/*
 * Lists promo pages as image banners and reports the id of the tapped page through
 * PageClickListener. The page whose id matches UserBrivoNoFragment.FLOW_SEED gets its own
 * view type. It shows a fixed preview drawable in a square image view instead of the page image.
 * All other pages inflate the banner layout and load model.image. Items are diffed by id first and
 * then by equality.
 */
package catalog.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.model2.PromoPage
import app.ui.binding.BannerPhotoBinding
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.view.component.SquareImageView

class ReviewAdapter(
    val listener: PageClickListener
) : ListAdapter<PromoPage, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PromoPage>() {
        override fun areItemsTheSame(oldItem: PromoPage, newItem: PromoPage): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PromoPage, newItem: PromoPage): Boolean =
            oldItem == newItem
    }
) {

    enum class ViewType {
        DEFAULT, SPECIAL
    }

    // The enum ordinal serves as the view type number, and onCreateViewHolder maps it back by
    // comparing ordinals.
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id == UserBrivoNoFragment.FLOW_SEED) ViewType.SPECIAL.ordinal
        else ViewType.DEFAULT.ordinal


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        // Holders of any other type are left unbound, but only the two types below are ever
        // created.
        if (holder is BannerViewHolder) {
            holder.bind(item)
        } else if (holder is SpecialViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == ViewType.SPECIAL.ordinal) {
            SpecialViewHolder(SquareImageView(parent.context))
        } else {
            BannerViewHolder(BannerPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class BannerViewHolder(
        private val binding: BannerPhotoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: PromoPage) {
            ImageLoader.loadImage(binding.bannerPhoto, model.image)
            binding.root.setOnClickListener {
                listener.onPageClick(model.id)
            }
        }
    }

    inner class SpecialViewHolder(
        private val imageView: ImageView
    ) : RecyclerView.ViewHolder(imageView) {

        /**
         * The page's image is not used here: the drawable is fixed, and only the id is taken from
         * the model.
         */
        fun bind(model: PromoPage) {
            imageView.setImageResource(R.drawable.ic_user_year_review_special_preview)
            imageView.setOnClickListener {
                listener.onPageClick(model.id)
            }
        }
    }

    interface PageClickListener {

        fun onPageClick(pageId: Int)
    }
}
