package ru.obterel.android

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import menu.MenuItem as NavItem

/**
 * The burger menu's navigation rows (the built-in ones and those from info/getSidebarMenuMobile):
 * one text row per item, its icon at the start; a tap hands the item to [onClick].
 * The restaurants row also shows how many pickup restaurants the city has, once it is known.
 */
internal class NavItemsAdapter(private val onClick: (NavItem) -> Unit) :
    RecyclerView.Adapter<NavItemsAdapter.ViewHolder>() {

    private var items: List<NavItem> = emptyList()

    private var selfDepartmentsCount: Int? = null

    fun setItems(items: List<NavItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelfDepartmentsCount(count: Int) {
        selfDepartmentsCount = count
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val count = selfDepartmentsCount
        holder.text.text = if (item.url == NavItem.DEPARTMENTS_URL && count != null) {
            "${item.title} ($count)"
        } else {
            item.title
        }
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
