/*
 * Combines a catalog stream, the current sort model and a per-category tag map into one stream of
 * sorted, filtered categories. The catalog stream first emits the department products fetched for
 * the cart, then whatever observeCategories emits. Whenever any of the three sources emits, each
 * category's items are sorted by the chosen type and order, then narrowed to items carrying that
 * category's tag. The result is sent as a Triple together with the sort model and a copy of the
 * tag map.
 */
package catalog.sorting

import app.api.CartApi
import app.api.CatalogApi
import app.model2.CatalogItem
import app.model2.CatalogSortModel
import app.model2.CategoryWithItems
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Comparator

class SortedCatalogUseCase(
    private val catalogRepository: CatalogApi,
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler
) {

    /**
     * combineLatest emits nothing until all three sources have emitted at least once. After that,
     * any new value re-runs the sort and filter over the latest catalog, so a sort change re-sorts
     * the items without fetching them again.
     */
    fun observeSortedCatalog(): Observable<Triple<List<CategoryWithItems>, CatalogSortModel, Map<Int, Int>>> {
        // The cart's type and its department id, as a string, select the products; startWith
        // places that result ahead of the observed categories.
        val catalogObservable = cartRepository.getCart().flatMap {
            catalogRepository.getDepartmentProducts(it.type, it.cartDepartmentId.toString())
        }.toObservable().let { emptyCatalog ->
            catalogRepository.observeCategories().startWith(emptyCatalog)
        }
        val sortObservable = catalogRepository.observeSort()
        val subcategorySortObservable = catalogRepository.getSubcategorySort()
        return Observable.combineLatest(
            catalogObservable,
            sortObservable,
            subcategorySortObservable,
            { catalog, sort, subcategorySort ->
                val sortedCatalog = catalog.asSequence().map { categoryWithItems ->
                    val sortedItems = sortByModel(categoryWithItems.items, sort)
                    // A category with no entry in the map keeps all its sorted items. For example,
                    // the map {5 to 12} keeps only the items tagged 12 in category 5.
                    val filteredItems = filterBySubcategory(sortedItems, subcategorySort[categoryWithItems.id])
                    // copy leaves the incoming category object unchanged and gives it a new
                    // mutable item list.
                    categoryWithItems.copy(items = filteredItems.toMutableList())
                }.toList()
                // toMap returns a copy of the map as it was emitted.
                Triple(sortedCatalog, sort, subcategorySort.toMap())
            }).subscribeOn(executionScheduler)
    }

    private fun sortByModel(
        list: List<CatalogItem>,
        sortModel: CatalogSortModel
    ): List<CatalogItem> {
        // Any order other than DESC sorts ascending.
        return if (sortModel.order == CatalogSortModel.SortOrder.DESC) {
            sortDescending(list, sortModel.type)
        } else {
            sortAscending(
                list,
                sortModel.type
            )
        }
    }

    /**
     * A null tag id returns the list as given; items whose tags are null never match.
     */
    private fun filterBySubcategory(list: List<CatalogItem>, subcategorySortTagId: Int?): List<CatalogItem> {
        return subcategorySortTagId?.let { tagId ->
            return list.filter { it.tags?.contains(tagId) == true }
        } ?: list
    }

    private fun sortAscending(
        list: List<CatalogItem>,
        type: CatalogSortModel.SortType
    ): List<CatalogItem> {
        // sortedWith returns a new, stable-sorted list, so items with equal keys keep their
        // incoming order. compareValues ranks null below any value, so null keys come first here.
        return when (type) {
            CatalogSortModel.SortType.PRICE -> {
                list.sortedWith { item1, item2 ->
                    val price1 = resolvePrice(item1)
                    val price2 = resolvePrice(item2)
                    compareValues(price1, price2)
                }
            }
            // NEWS orders by id, TOP by rating and RATING by score.
            CatalogSortModel.SortType.NEWS -> {
                list.sortedWith(NewsAscComparator())
            }
            CatalogSortModel.SortType.TOP -> {
                list.sortedWith(TopAscComparator())
            }
            CatalogSortModel.SortType.RATING -> {
                list.sortedWith(RatingAscComparator())
            }
            CatalogSortModel.SortType.PREFERENCE -> {
                list.sortedWith(PreferenceAscComparator())
            }
            CatalogSortModel.SortType.DEFAULT -> {
                list.sortedWith(DefaultAscComparator())
            }
        }
    }

    /**
     * Items with modifiers use minPrice, else the lowest modifier price, else price. For example,
     * with minPrice null and first non-complement modifier prices 3.5 and 2.0, the item sorts as
     * 2.0.
     */
    private fun resolvePrice(item: CatalogItem): Double = when {
        item.hasModifiers -> item.minPrice ?: findLowestPrice(item.modifierGroups) ?: item.price
        else -> item.price
    }

    // Lowest modifier price of the first group that is not a complement.
    private fun findLowestPrice(modifierGroups: List<CatalogItem.FenroMex>): Double? {
        // Yields null when every group is a complement or the chosen group has no modifiers;
        // resolvePrice then falls back to item.price.
        return modifierGroups.firstOrNull { !it.isComplement }
            ?.modifiers
            ?.minOfOrNull { it.price }
    }


    /**
     * Mirrors sortAscending with each comparison reversed, so null keys end up last.
     */
    private fun sortDescending(
        list: List<CatalogItem>,
        type: CatalogSortModel.SortType
    ): List<CatalogItem> {
        return when (type) {
            CatalogSortModel.SortType.PRICE -> {
                list.sortedWith { item1, item2 ->
                    val price1 = resolvePrice(item1)
                    val price2 = resolvePrice(item2)
                    // The swapped arguments put the highest resolved price first.
                    compareValues(price2, price1)
                }
            }
            CatalogSortModel.SortType.NEWS -> {
                list.sortedWith(NewsDescComparator())
            }
            CatalogSortModel.SortType.TOP -> {
                list.sortedWith(TopDescComparator())
            }
            CatalogSortModel.SortType.RATING -> {
                list.sortedWith(RatingDescComparator())
            }
            CatalogSortModel.SortType.PREFERENCE -> {
                list.sortedWith(PreferenceDescComparator())
            }
            CatalogSortModel.SortType.DEFAULT -> {
                list.sortedWith(DefaultDescComparator())
            }
        }
    }

    /**
     * Each Desc comparator swaps the arguments of its Asc counterpart below it.
     */
    private class DefaultDescComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item2.sortOrder, item1.sortOrder)
        }
    }

    private class PreferenceDescComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item2.preference, item1.preference)
        }
    }

    private class RatingDescComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item2.score, item1.score)
        }
    }

    private class TopDescComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item2.rating, item1.rating)
        }
    }

    private class NewsDescComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item2.id, item1.id)
        }
    }

    private class DefaultAscComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item1.sortOrder, item2.sortOrder)
        }
    }

    private class PreferenceAscComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item1.preference, item2.preference)
        }
    }

    private class RatingAscComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item1.score, item2.score)
        }
    }

    private class TopAscComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item1.rating, item2.rating)
        }
    }

    private class NewsAscComparator : Comparator<CatalogItem> {
        override fun compare(item1: CatalogItem, item2: CatalogItem): Int {
            return compareValues(item1.id, item2.id)
        }
    }


}
