/*
 * Shows a fixed list of celebration strings in a RecyclerView, one centered text row per entry.
 * Rows are built in code rather than inflated, and each holder simply receives the string at its
 * position when bound. The list is taken at construction and never changed here, so getItemCount
 * stays constant for the adapter's lifetime.
 */
package app.ui.celebrations

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R

class CelebrationsAdapter(
    private val celebrations: List<String>
): RecyclerView.Adapter<CelebrationsAdapter.TextViewHolder>() {

    class TextViewHolder(private val celebrationTextView: TextView)
        : RecyclerView.ViewHolder(celebrationTextView) {

        fun bindText(text: String) {
            celebrationTextView.text = text
        }
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bindText(celebrations[position])
    }

    /**
     * Builds each row as a plain TextView spanning the list width and wrapping its height, styled
     * as Body1 text in black and centered; viewType is ignored because all rows are the same.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val holderTextView = TextView(parent.context)
        holderTextView.let {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            TextViewCompat.setTextAppearance(it, R.style.TextAppearance_AppCompat_Body1)
            it.setTextColor(ContextCompat.getColor(parent.context, R.color.black))
            it.gravity = Gravity.CENTER
        }
        return TextViewHolder(holderTextView)
    }

    override fun getItemCount() = celebrations.size

}
