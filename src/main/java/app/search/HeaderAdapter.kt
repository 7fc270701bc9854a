/*
 * Shows at most one header line as a RecyclerView list of strings. setHeaderText and
 * setHeaderFromResource submit a one-item list, and clearHeaders submits an empty one, so
 * ListAdapter diffing adds, updates or removes the single row. Each row is a plain TextView built
 * in code with the header text style, full width and the margins given to the constructor.
 */
package app.search

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R

internal class HeaderAdapter
/**
 * Margins are in pixels, the unit setMargins takes, and each defaults to 0.
 */
constructor(
        private val marginStart: Int = 0,
        private val marginTop: Int = 0,
        private val marginEnd: Int = 0,
        private val marginBottom: Int = 0
) : ListAdapter<String, HeaderAdapter.HeaderViewHolder>(HeaderDiffCallback()) {

    class HeaderViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bindHeader(headerText: String) {
            textView.text = headerText
        }
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bindHeader(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val context = parent.context
        val textView = TextView(context)
        TextViewCompat.setTextAppearance(textView, R.style.F_Medium_20_Header)
        val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        textView.layoutParams = params
        return HeaderViewHolder(textView)
    }

    fun clearHeaders() {
        // An empty list makes the diff remove the header row.
        submitList(emptyList())
    }

    fun setHeaderFromResource(context: Context, stringRes: Int) {
        setHeaderText(context.getString(stringRes))
    }

    fun setHeaderText(text: String) {
        submitList(listOf(text))
    }

    internal class HeaderDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Two headers count as the same item when their lengths match. For example, "Fruit"
            // and "Bread" (5 each) update the row in place, while "Fruit" and "Milk" remove it and
            // insert a new one.
            return oldItem.length == newItem.length
        }
    }


    // The search sheet's section calls: a title from a resource, and no title
    fun setTitle(context: Context, stringRes: Int) = setHeaderFromResource(context, stringRes)

    fun clear() = clearHeaders()
}
