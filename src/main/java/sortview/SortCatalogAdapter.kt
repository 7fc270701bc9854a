/*
 * Shows the sort presets as single-choice rows. updateSort stores the presets and the active one,
 * then redraws every row. Each bound row gets its title from the preset's type and order, and a
 * check mark when it equals the active preset. A click on a row passes that row's preset to the
 * callback.
 */
package sortview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.model2.CatalogSortModel
import app.model2.CatalogSortModel.SortOrder
import app.model2.CatalogSortModel.SortType
import ru.obterel.android.R

/**
 * The catalog's sort presets, the active one checked. A tap hands the preset to [onSortClick]; the
 * catalog resets the sort when the active preset is chosen again.
 */
class SortCatalogAdapter(
    private val onSortClick: (CatalogSortModel) -> Unit
) : RecyclerView.Adapter<SortCatalogAdapter.SortViewHolder>() {

    /**
     * The list is empty until updateSort runs, so no rows are shown. currentSort is null then, and
     * since no preset equals null, no row is checked.
     */
    private var sorts: List<CatalogSortModel> = emptyList()
    private var currentSort: CatalogSortModel? = null

    fun updateSort(sorts: List<CatalogSortModel>, currentSort: CatalogSortModel) {
        this.sorts = sorts
        this.currentSort = currentSort
        // Every row is rebound, because the list and the checked preset can both change in one
        // call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sorts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return SortViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val sort = sorts[position]
        holder.view.setText(titleOf(sort))
        holder.view.isChecked = sort == currentSort
        holder.view.setOnClickListener { onSortClick(sort) }
    }

    @StringRes
    private fun titleOf(sort: CatalogSortModel): Int = when (sort.type) {
        SortType.TOP -> R.string.sort_catalog_top
        // Only price has two titles: ascending when the order is ASK, descending for any other
        // order. The other types ignore the order.
        SortType.PRICE -> if (sort.order == SortOrder.ASK) R.string.sort_catalog_price_ask else R.string.sort_catalog_price_desc
        SortType.RATING -> R.string.sort_catalog_rating
        SortType.NEWS -> R.string.sort_catalog_news
        SortType.PREFERENCE -> R.string.sort_catalog_preference
        SortType.DEFAULT -> R.string.sort_catalog_default
    }

    class SortViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
