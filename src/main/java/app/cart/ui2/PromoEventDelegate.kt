/*
 * Renders PromoEventModel rows in the promo_event layout: a accepts any position holding a
 * PromoEventModel, c creates the holder, and b shows the event's title and description.
 */
package app.cart.ui2

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.catalog2.PromoEventModel
import app.snackbar.inflateView
import app.ui.binding.PromoEventBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PromoEventDelegate : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromoEventViewHolder(parent.inflateView(R.layout.promo_event))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is PromoEventModel

    override fun onBindViewHolder(
        collection: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as PromoEventViewHolder).bindEvent(collection[position] as PromoEventModel)
    }

    private inner class PromoEventViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val binding = PromoEventBinding.bind(containerView)

        fun bindEvent(item: PromoEventModel) {
            binding.promoEventName.text = item.title
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
            // description hides the view; the text is still assigned either way.
            binding.promoEventDesc.visibility =
                if (TextUtils.isEmpty(item.description)) View.GONE else View.VISIBLE
            binding.promoEventDesc.text = item.description
        }

    }
}
