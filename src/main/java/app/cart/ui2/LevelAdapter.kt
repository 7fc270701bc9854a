/*
 * Shows a list of delivery conditions as cards, one layout per condition kind, each filled with a
 * title, an optional description and a progress value measured against the cart total held in
 * totalAmount. Callers feed it through submitListWithTotal, which stores the total and, when the
 * total changes, tells every current row to rebind before the new list is diffed. getItemViewType
 * maps each condition subtype to a type constant, and onCreateViewHolder maps that constant to a
 * holder and layout. Both bind paths call the holder's bind and then setProgress, and tapping a
 * clickable card calls onTermClickListener.
 */
package app.cart.ui2

import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoCardAltBinding
import app.ui.binding.InfoCardBinding
import app.ui.binding.InfoCardBinding2
import app.ui.binding.InfoCardCompactBinding
import app.ui.binding.MaterialCardProgressBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.TitleCardBinding
import app.ui.binding.TitleCardBinding2
import delivery.DeliveryCondition
import delivery.DeliveryFormatter

/**
 * The click callback takes no arguments, so every clickable card triggers the same action
 * whichever condition it shows.
 */
class LevelAdapter(private val onTermClickListener: () -> Unit) :
    ListAdapter<DeliveryCondition, LevelAdapter.LevelViewHolder>(LevelDiffCallback()) {


    /**
     * Created on first use and shared by every holder, since the holders are inner classes that
     * reach it through the adapter.
     */
    private val calculator by lazy { DeliveryFormatter() }
    /**
     * -1 means no total has arrived yet, and submitListWithTotal relies on it to skip the row
     * refresh on the first call; a later total of exactly -1 puts the adapter back into that
     * state.
     */
    private var totalAmount = -1f

    /**
     * Full bind: text first, then progress, both computed from the current totalAmount, so every
     * row reflects the same total.
     */
    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val level: DeliveryCondition = getItem(position)
        holder.bind(level)
        holder.setProgress(level.getPercentToThreshold(totalAmount))
    }

    override fun onBindViewHolder(
        holder: LevelViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. PAYLOAD_UPDATED rebinds the row here, and any other
        // payload falls to the default, which ends in the two-argument bind above, so both paths
        // do the same work.
        if (payloads.isNotEmpty() && payloads.first() == PAYLOAD_UPDATED) {
            val level: DeliveryCondition = getItem(position)
            holder.bind(level)
            holder.setProgress(level.getPercentToThreshold(totalAmount))
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Each view type gets its own binding and holder. The else branch covers TYPE_TITLE_WITH_BADGE
     * and any value not listed, so creation never fails on an unknown type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        return when (viewType) {
            // EmptyLevelHolder ignores text and progress and does not react to clicks.
            TYPE_EMPTY -> EmptyLevelHolder(
                TitleCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // This holder is also not clickable; every holder created below it is.
            TYPE_TITLE_AND_PROGRESS -> TitleProgressHolder(
                ProgressCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_TITLE_AND_DESCRIPTION_AND_PROGRESS -> TitleDescriptionProgressHolder(
                MaterialCardProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_TITLE_AND_DESCRIPTION -> TitleWithProgressHolder(
                InfoCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_TITLE_ONLY -> TitleOnlyHolder(
                InfoCardAltBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            TYPE_TITLE_AND_SUBTITLE -> TitleAndSubtitleHolder(
                InfoCardCompactBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ALL -> FullLevelHolder(
                InfoCardBinding2.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> TitleBadgeHolder(
                TitleCardBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    /**
     * Example: a first call with 500 only stores 500. A second call with 750 stores 750 and posts
     * a payload change for each row now shown, say three, before diffing the new list. A third
     * call with 750 just submits the list.
     */
    fun submitListWithTotal(list: List<DeliveryCondition>, totalAmount: Float) {
        // the first total is only stored; later changes refresh the progress of every row
        if (this.totalAmount != totalAmount) {
            if (this.totalAmount == -1f) this.totalAmount = totalAmount
            else {
                this.totalAmount = totalAmount
                // Positions come from currentList, the list shown before submitList below replaces
                // it, so they address the old rows; the payload sends them through the partial
                // bind.
                repeat(currentList.size) { notifyItemChanged(it, PAYLOAD_UPDATED) }
            }
        }
        // Runs on every call whether or not the total changed, and the diff then decides which
        // rows are inserted, moved or removed.
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a DeliveryCondition subtype stops compilation
        // until it is mapped here. FreeNoMinimal is matched by equality and the others by type.
        return when (getItem(position)) {
            DeliveryCondition.FreeNoMinimal -> TYPE_EMPTY
            is DeliveryCondition.FreeMinimal -> TYPE_TITLE_AND_PROGRESS
            is DeliveryCondition.PaidDefault -> TYPE_TITLE_AND_DESCRIPTION_AND_PROGRESS
            is DeliveryCondition.PaidLastDefault -> TYPE_TITLE_AND_DESCRIPTION
            is DeliveryCondition.PaidLastFree -> TYPE_TITLE_ONLY
            is DeliveryCondition.PaidMinimal -> TYPE_TITLE_AND_SUBTITLE
            is DeliveryCondition.PaidPreFree -> TYPE_ALL
            is DeliveryCondition.PaidSingle -> TYPE_TITLE_WITH_BADGE
        }
    }

    class LevelDiffCallback : DiffUtil.ItemCallback<DeliveryCondition>() {
        /**
         * Items match only when fully equal, so a condition whose values change is treated as one
         * removed and one inserted, not as one updated in place.
         */
        override fun areItemsTheSame(oldItem: DeliveryCondition, newItem: DeliveryCondition): Boolean =
            oldItem == newItem


        override fun areContentsTheSame(
            oldItem: DeliveryCondition,
            newItem: DeliveryCondition
        ): Boolean = oldItem.hashCode() == newItem.hashCode()


    }

    /**
     * Declared inner so holders can read the adapter's onTermClickListener, calculator and
     * totalAmount. reactOnClicks decides once, at creation, whether the root view gets the click
     * handler.
     */
    abstract inner class LevelViewHolder(
        private val rootView: View,
        reactOnClicks: Boolean
    ) : RecyclerView.ViewHolder(rootView) {

        init {
            if (reactOnClicks)
                rootView.setOnClickListener { onTermClickListener() }
        }

        /**
         * Formats both strings from the current totalAmount and passes them to bindText with the
         * formatted title first; each subclass chooses which of the two it shows.
         */
        fun bind(level: DeliveryCondition) {

            val description = calculator.formatLevelDescription(rootView.context, level, totalAmount)
            val subtitle =
                calculator.formatLevelText(rootView.context, level, totalAmount)
            bindText(description, subtitle)
        }

        /**
         * Subclasses without a description view drop the second argument.
         */
        protected abstract fun bindText(title: String, description: SpannedString)

        /**
         * Receives the value from getPercentToThreshold; subclasses without a progress view ignore
         * it.
         */
        abstract fun setProgress(progress: Int)
    }

    /**
     * Used for PaidDefault; shows title, description and progress and reacts to clicks.
     */
    inner class TitleDescriptionProgressHolder(
        private val binding: MaterialCardProgressBinding
    ) : LevelViewHolder(binding.root, true) {
        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
            binding.description.text = description
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.setProgress(progress)
        }
    }

    /**
     * Used for FreeMinimal; shows title and progress only and is not clickable.
     */
    inner class TitleProgressHolder(
        private val binding: ProgressCardBinding
    ) : LevelViewHolder(binding.root, false) {
        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.setProgress(progress)
        }
    }

    /**
     * Used for FreeNoMinimal; the card keeps only what its layout holds, so the binding is not
     * stored.
     */
    inner class EmptyLevelHolder(
        binding: TitleCardBinding
    ) : LevelViewHolder(binding.root, false) {
        override fun bindText(title: String, description: SpannedString) = Unit
        override fun setProgress(progress: Int) = Unit
    }

    /**
     * Used for PaidLastDefault; shows the title and drives the progress view.
     */
    inner class TitleWithProgressHolder(
        private val binding: InfoCardBinding
    ) : LevelViewHolder(binding.root, true) {
        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progress.setProgress(progress)
        }
    }

    /**
     * Used for PaidLastFree; shows the title only and ignores progress.
     */
    inner class TitleOnlyHolder(
        private val binding: InfoCardAltBinding
    ) : LevelViewHolder(binding.root, true) {
        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
        }

        override fun setProgress(progress: Int) = Unit
    }

    /**
     * Used for PaidMinimal; shows the title and drives the progress view.
     */
    inner class TitleAndSubtitleHolder(
        private val binding: InfoCardCompactBinding
    ) : LevelViewHolder(binding.root, true) {
        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progress.setProgress(progress)
        }
    }

    /**
     * Used for PaidSingle through the else branch of onCreateViewHolder; shows the title only.
     */
    inner class TitleBadgeHolder(
        private val binding: TitleCardBinding2
    ) : LevelViewHolder(binding.root, true) {

        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
        }

        override fun setProgress(progress: Int) = Unit

    }

    /**
     * Used for PaidPreFree; shows title, description and progress.
     */
    inner class FullLevelHolder(
        private val binding: InfoCardBinding2
    ) : LevelViewHolder(binding.root, true) {


        override fun bindText(title: String, description: SpannedString) {
            binding.title.text = title
            binding.description.text = description
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.setProgress(progress)
        }

    }


    companion object {
        /**
         * Matched by value against the first payload in the three-argument bind.
         */
        private const val PAYLOAD_UPDATED = 14

        /**
         * View type ids must stay distinct, because getItemViewType and onCreateViewHolder
         * translate between them and holders.
         */
        private const val TYPE_TITLE_WITH_BADGE = 7
        private const val TYPE_ALL = 6
        private const val TYPE_TITLE_AND_SUBTITLE = 5
        private const val TYPE_TITLE_ONLY = 4
        private const val TYPE_TITLE_AND_DESCRIPTION = 3
        private const val TYPE_TITLE_AND_DESCRIPTION_AND_PROGRESS = 2
        private const val TYPE_TITLE_AND_PROGRESS = 1
        private const val TYPE_EMPTY = 0
    }
}
