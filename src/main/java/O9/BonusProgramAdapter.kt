/*
 * Shows the bonus programme's levels in a RecyclerView. Each row gets a level's title and its
 * percent through a string resource. From the level's minimum and maximum order sums it also gets
 * a range, a lower bound only, an upper bound only, or nothing. submitLevels replaces the list as
 * a whole, and rows are filled from the current list when they are bound.
 */
package O9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.BonusProgram.BonusProgramLevel
import ru.obterel.android.R

/** The levels of the bonus programme: status title, the order sum range and the bonus percent. */
class BonusProgramAdapter : RecyclerView.Adapter<BonusProgramAdapter.LevelViewHolder>() {

    private var levels: List<BonusProgramLevel> = emptyList()

    /**
     * Replaces the list and redraws every row without computing a diff, so even an unchanged list
     * rebinds all rows.
     */
    fun submitLevels(levels: List<BonusProgramLevel>) {
        this.levels = levels
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder =
        LevelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bonus_program_level, parent, false))

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) = holder.bind(levels[position])

    class LevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val status: TextView = view.findViewById(R.id.status_bonus_level)
        private val interval: TextView = view.findViewById(R.id.interval_sum)
        private val percent: TextView = view.findViewById(R.id.percent_bonus_level)

        fun bind(level: BonusProgramLevel) {
            status.text = level.title
            percent.text = itemView.context.getString(R.string.bonus_program_level_percent, level.percent)
            val min = level.minSum?.toInt()
            val max = level.maxSum?.toInt()
            // With min 1000 and max 5000 the range string gets both numbers. With only min 1000
            // the "from" string is used. With both null the text is cleared.
            interval.text = when {
                min != null && max != null -> itemView.context.getString(R.string.bonus_program_level_range, min, max)
                min != null -> itemView.context.getString(R.string.bonus_program_level_from, min)
                max != null -> itemView.context.getString(R.string.bonus_program_level_to, max)
                else -> ""
            }
        }
    }
}
