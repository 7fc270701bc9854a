/*
 * Displays bonus program levels in a RecyclerView, one row per level with its percentage and the
 * spending range that earns it. Rows pass through ListAdapter's DiffUtil, which matches rows by
 * percent and rebinds a row only when equals reports a change. The view holder reads the adapter's
 * itemCount, so how a row looks depends on how many levels were submitted.
 */
package ui.program

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.PriceFormatter
import app.model2.BonusProgram.BonusProgramLevel
import ru.obterel.android.R
import app.ui.binding.ProgressBarItemBinding

class ProgramAdapter :
    ListAdapter<BonusProgramLevel, ProgramAdapter.ProgramViewHolder>(object :
        DiffUtil.ItemCallback<BonusProgramLevel>() {
        /**
         * Percent serves as the row identity, so two levels with the same percent are treated as
         * one row that changed.
         */
        override fun areItemsTheSame(oldItem: BonusProgramLevel, newItem: BonusProgramLevel) =
            oldItem.percent == newItem.percent

        override fun areContentsTheSame(oldItem: BonusProgramLevel, newItem: BonusProgramLevel) =
            oldItem == newItem
    }) {

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val binding =
            ProgressBarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramViewHolder(binding)
    }

    // The holder is inner so that bind can read the adapter's itemCount.
    inner class ProgramViewHolder(
        private val binding: ProgressBarItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: BonusProgramLevel) {
            with(binding) {
                percent.text = "${model.percent}%"
                // A single level or a level without an upper bound shows only its lower bound
                intervalSum.text =
                    if (model.maxSum == null || itemCount == 1) {
                        root.context.getString(
                            R.string.program_interval_sum_up,
                            PriceFormatter.formatPriceFloat(model.minSum ?: 0f)
                        )
                    } else {
                        root.context.getString(
                            R.string.program_interval_sum_range,
                            PriceFormatter.formatPriceFloat(model.minSum ?: 0f),
                            PriceFormatter.formatPriceFloat(model.maxSum ?: 0f)
                        )
                    }
            }
        }
    }
}
