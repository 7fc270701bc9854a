/*
 * Turns a CategoryWithItems into the MainCatalogAdapterModel the catalog screen shows.
 * buildCatalog drives the whole flow. It builds a header, subcategory chips from the general tags
 * only, and one product model per item. Each product gets a display price and the quantity already
 * in the cart. The first banner-card item is built a second time as the banner. toCartItem goes
 * the other way, from a product model back to a minimal CartItem.
 */
package app.mapper2

import app.catalog3.CatalogViewType
import app.model2.CartItem
import app.model2.CatalogItem
import app.model2.CategoryWithItems
import app.model2.TagItem
import app.model3.CatalogCategoryAdapterModel
import app.model3.CatalogItemAdapterModel
import app.model3.CatalogSubcategoryAdapterModel
import app.model3.MainCatalogAdapterModel

class CatalogMapper {

    /**
     * Takes the first cart line whose id matches. A missing line or a null quantity gives 0, so
     * products not in the cart show a count of zero.
     */
    private fun findCartQuantity(itemId: Int, cart: List<CartItem>) =
        cart.find { it.id == itemId }?.quantity?.toInt() ?: 0

    /**
     * Only the first group that is not a complement is looked at. An empty or null modifier list
     * gives null, and the caller then falls back.
     */
    private fun findMinimumPrice(modifierGroups: List<CatalogItem.FenroMex>): Double? =
        modifierGroups.find { !it.isComplement }
            ?.modifiers?.minOfOrNull { it.price }

    /**
     * For a modifier item, the order of preference is minPrice, then the cheapest modifier of the
     * first non-complement group, then price. For example, with minPrice null and modifier prices
     * 120.0 and 90.0, the result is 90.0. Items without modifiers always use price.
     */
    private fun getEffectivePrice(item: CatalogItem): Double = when {
        item.hasModifiers -> item.minPrice ?: findMinimumPrice(item.modifierGroups) ?: item.price
        else -> item.price
    }

    private fun buildHeader(domain: CategoryWithItems) =
        CatalogCategoryAdapterModel(id = domain.id, title = domain.title)

    /**
     * Builds a new model on each call, which lets buildCatalog change the banner copy without
     * touching the product list. Only general tags that have an icon become tagsPhotos.
     */
    private fun buildItem(domain: CatalogItem, cart: List<CartItem>) =
        CatalogItemAdapterModel(
            id = domain.id,
            categoryId = domain.categoryId,
            photo = domain.photo,
            photos = domain.photos,
            title = domain.title,
            price = getEffectivePrice(domain),
            priceBeforeDiscount = domain.priceBeforeDiscount,
            countStep = domain.countStep,
            weight = domain.weight,
            score = domain.score,
            scoresCount = domain.scoresCount,
            scores = domain.scores,
            rating = domain.rating,
            hasModifiers = domain.hasModifiers,
            tagsPhotos = domain.tagsItem
                .filter { it.isGeneral }
                .mapNotNull { it.icon },
            selfDiscountPercent = domain.selfDiscountPercent,
            cartCount = findCartQuantity(domain.id, cart),
            maxQuantity = domain.maxQuantity
        )

    /**
     * A chip is selected only when the sort map holds this category and its value equals the tag
     * id. For example, with the map {5 to 12}, tag 12 in category 5 is selected, tag 13 is not,
     * and any tag in category 7 is not.
     */
    private fun buildSubcategory(
        domain: TagItem,
        categoryId: Int,
        subcategorySort: Map<Int, Int>
    ) = CatalogSubcategoryAdapterModel(
        id = domain.id,
        categoryId = categoryId,
        title = domain.title,
        isSelected = subcategorySort[categoryId]?.let { it == domain.id } ?: false
    )

    /**
     * Copies id, photo, title, weight, both prices, countStep, maxQuantity and the cart count
     * converted to Double. Every other positional argument gets a fixed null, 0.0, false or empty
     * list.
     */
    fun toCartItem(catalogItem: CatalogItemAdapterModel) = CartItem(
        catalogItem.id,
        catalogItem.photo,
        catalogItem.title,
        catalogItem.weight,
        catalogItem.price,
        catalogItem.priceBeforeDiscount,
        null,
        0.0,
        false,
        catalogItem.countStep,
        catalogItem.cartCount.toDouble(),
        false,
        null,
        catalogItem.maxQuantity,
        emptyList(),
        emptyList(),
        emptyList(),
        null,
        null,
        emptyList()
    )

    /**
     * The banner item stays in products as well. Its banner copy is a separate instance with
     * catalogViewType set to BANNER_CARD, and bannerCard is null when no item is flagged.
     */
    fun buildCatalog(
        domain: CategoryWithItems,
        subcategorySort: Map<Int, Int>,
        cart: List<CartItem>
    ): MainCatalogAdapterModel = MainCatalogAdapterModel(
        category = buildHeader(domain),
        subcategories = domain.categoryTags
            .filter { it.isGeneral }
            .map { buildSubcategory(it, domain.id, subcategorySort) },
        products = domain.items.map { buildItem(it, cart) },
        bannerCard = domain.items
            .find { it.isBannerCard }
            ?.let { buildItem(it, cart) }
            ?.also { it.catalogViewType = CatalogViewType.BANNER_CARD }
    )
}
