/*
 * Converts API product and sales-category entities into catalog models, turning missing text and
 * list fields into empty values. mapItem is the main path. It nests modifier groups through
 * mapModifierGroups and mapFenroMex, which map each modifier with mapModifier. Set products go
 * through mapVariant and mapDietaryInfo, and tag ids become tag models through mapTags. Kitchen
 * comments for both items and modifiers go through the lazily injected tag mapper, which is
 * obtained on the first get() call. mapSections and mapSection reuse mapItem with an empty
 * category tag list.
 */
package app.catalog

import app.api.entity.ProductEntity
import app.api.entity.SalesCategoryEntity
import app.api.entity.TagItemEntity
import app.mapper.TagMapper as KitchenCommentEntityMapper
import app.model2.CatalogItem
import app.model2.SalesCategory
import app.model2.TagItem

/**
 * Holds no mutable state beyond the lazy mapper handle, so results depend only on the arguments of
 * each call.
 */
class CatalogItemEntityMapper(
    private val kitchenCommentEntityMapper: dagger.Lazy<KitchenCommentEntityMapper>,
) {

    /**
     * Countable modifiers always get a step of 1.0 whatever the entity says: isCountable=true with
     * countStep=0.5 yields 1.0. A missing average score becomes -1.0f here but 0f in mapItem, so
     * readers must not treat the two defaults alike. The first, second and third score counts
     * become the good, norm and bad counts. isUsedInPromo is true when promoCategories has at
     * least one entry.
     */
    private fun mapModifier(entity: ProductEntity.Modifier) =
        CatalogItem.Modifier(
            id = entity.id,
            categoryId = entity.categoryId,
            photos = entity.photos ?: emptyList(),
            title = entity.name ?: "",
            consist = entity.consist ?: "",
            description = entity.description ?: "",
            price = entity.price,
            pricePer = entity.pricePer100g,
            maxQuantity = entity.maxQuantity,
            isCountable = entity.isCountable,
            countStep = if (entity.isCountable) 1.0 else entity.countStep,
            weight = entity.weight,
            calories = entity.calories,
            proteins = entity.proteins,
            fats = entity.fats,
            carbohydrates = entity.carbohydrates,
            calories100 = entity.caloriesPer100,
            proteins100 = entity.proteinsPer100,
            fats100 = entity.fatsPer100,
            carbohydrates100 = entity.carbohydratesPer100,
            score = entity.avgScore ?: -1.0f,
            scoresCount = entity.scoresCount,
            sortOrder = entity.sortOrder,
            goodScoresCount = entity.firstScore,
            rating = entity.rating,
            normScoresCount = entity.secondScore,
            preference = entity.preferenceIndex ?: 0.0,
            badScoresCount = entity.thirdScore,
            isUsedInPromo = !entity.promoCategories.isNullOrEmpty(),
            tags = entity.tags,
            comments = kitchenCommentEntityMapper.get().mapTags(entity.possibleKitchenComments),
            offerId = entity.offerId,
            groupId = entity.groupId,
            isDefault = entity.isDefault ?: false
        )

    /**
     * Returns null only when the whole info block is absent. A present block with every field
     * missing still yields a Nutrition made of empty strings.
     */
    private fun mapDietaryInfo(entity: ProductEntity.NutritionInfo?): CatalogItem.Nutrition? {
        if (entity == null) return null
        return CatalogItem.Nutrition(
            weight = entity.weight ?: "",
            calories = entity.calories ?: "",
            proteins = entity.proteins ?: "",
            fats = entity.fats ?: "",
            carbohydrates = entity.carbohydrates ?: "",
            calories100 = entity.caloriesPer100 ?: "",
            proteins100 = entity.proteinsPer100 ?: "",
            fats100 = entity.fatsPer100 ?: "",
            carbohydrates100 = entity.carbohydratesPer100 ?: ""
        )
    }

    /**
     * Used by mapItem to build the nested option groups of a product.
     */
    private fun mapModifierGroups(
        fenroMexEntities: List<ProductEntity.FenroMex>?,
        availableModifiersEntities: List<ProductEntity.Modifier>?,
    ): List<CatalogItem.FenroMex> {
        // Either list being null or empty drops every group, so groups that exist but have no
        // available modifiers produce nothing.
        if (fenroMexEntities.isNullOrEmpty() || availableModifiersEntities.isNullOrEmpty()) return emptyList()
        return fenroMexEntities.map { mapFenroMex(it, availableModifiersEntities) }
    }

    private fun mapFenroMex(
        fenroMexEntity: ProductEntity.FenroMex,
        availableModifiersEntities: List<ProductEntity.Modifier>,
    ): CatalogItem.FenroMex {
        // A modifier lands in a group when its groupId equals the group id, and each group scans
        // the whole list. For example, groups 1 and 2 with modifiers whose groupIds are 1, 1 and 3
        // give group 1 two modifiers and group 2 none, and the third modifier is dropped. A group
        // with no matches keeps an empty modifiers list.
        val available = availableModifiersEntities.filter { it.groupId == fenroMexEntity.id }.map { mapModifier(it) }
        // Missing maximum and minimum modifier counts both default to 0, and the raw visualType
        // value is resolved through VisualType.fromValue.
        return CatalogItem.FenroMex(
            id = fenroMexEntity.id,
            title = fenroMexEntity.title ?: "",
            sortOrder = fenroMexEntity.sortOrder,
            isComplement = fenroMexEntity.isComplement,
            isMultipleChoice = fenroMexEntity.isMultipleChoice,
            isChoiceRequired = fenroMexEntity.isChoiceRequired,
            emptyValue = fenroMexEntity.emptyValue,
            visualType = CatalogItem.VisualType.fromValue(fenroMexEntity.visualType),
            emptyPhoto = fenroMexEntity.emptyPhoto,
            conditionProductIds = fenroMexEntity.conditionProductIds,
            modifiers = available,
            maxModifierCount = fenroMexEntity.maxModifiersCount ?: 0,
            minModifierCount = fenroMexEntity.minModifiersCount ?: 0,
            errorHeader = fenroMexEntity.errorHeader ?: "",
            errorText = fenroMexEntity.errorText ?: "",
            itemsManyChoice = fenroMexEntity.isItemsManyChoice
        )
    }

    /**
     * Maps one product of a set, and its nutrition info stays null when the entity carries none.
     */
    private fun mapVariant(entity: ProductEntity.SetProduct) =
        CatalogItem.SetItem(
            id = entity.id,
            title = entity.name ?: "",
            content = entity.description ?: "",
            photo = entity.photo,
            consist = entity.consist ?: "",
            info = mapDietaryInfo(entity.info)
        )

    /**
     * The description is always empty because the entity value is not read.
     */
    private fun mapTag(entity: TagItemEntity) =
        TagItem(
            id = entity.id,
            title = entity.title,
            isGeneral = entity.isGeneral,
            icon = entity.icon,
            description = ""
        )

    /**
     * The result keeps the order of categoryTags, not the order of the item's ids. Ids that have
     * no matching category tag are silently dropped, and each check is a linear search of the id
     * list.
     */
    private fun filterCategoryTags(
        catalogItemTags: List<Int>,
        categoryTags: List<TagItemEntity>,
    ): List<TagItemEntity> {
        return categoryTags.filter { catalogItemTags.contains(it.id) }
    }

    private fun mapTags(catalogItemTags: List<Int>?, categoryTags: List<TagItemEntity>): List<TagItem> {
        // Null or empty id lists skip the filtering and give an empty list.
        val tags = if (!catalogItemTags.isNullOrEmpty()) {
            val entityCategoryTags = filterCategoryTags(catalogItemTags, categoryTags)
            entityCategoryTags.map { mapTag(it) }
        } else emptyList()
        return tags
    }

    /**
     * tags keeps the raw tag ids, while tagsItem resolves them against categoryTags, so an empty
     * categoryTags list gives an empty tagsItem. countStep is passed through unchanged, unlike in
     * mapModifier. setProducts stays null rather than empty when the entity has no set products.
     */
    fun mapItem(entity: ProductEntity, categoryTags: List<TagItemEntity>) =
        CatalogItem(
            id = entity.id,
            categoryId = entity.categoryId,
            photo = entity.photo,
            photos = entity.photos ?: emptyList(),
            title = entity.name ?: "",
            consist = entity.consist ?: "",
            description = entity.description ?: "",
            price = entity.price,
            pricePer = entity.pricePer100g,
            priceBeforeDiscount = entity.priceBeforeDiscount,
            minPrice = entity.minPrice,
            maxQuantity = entity.maxQuantity,
            isCountable = entity.isCountable,
            countStep = entity.countStep,
            weight = entity.weight,
            calories = entity.calories,
            proteins = entity.proteins,
            fats = entity.fats,
            carbohydrates = entity.carbohydrates,
            calories100 = entity.calories100,
            proteins100 = entity.proteins100,
            fats100 = entity.fats100,
            carbohydrates100 = entity.carbohydrates100,
            score = entity.avgScore ?: 0f,
            scoresCount = entity.scoresCount,
            scores = entity.scores ?: emptyList(),
            rating = entity.rating,
            preference = entity.preferenceIndex ?: 0.0,
            sortOrder = entity.sortOrder,
            isUsedInPromo = !entity.promoCategories.isNullOrEmpty(),
            hasModifiers = entity.hasModifiers,
            modifierGroups = mapModifierGroups(entity.modifierGroups, entity.availableModifiers),
            tags = entity.tags,
            comments = kitchenCommentEntityMapper.get().mapTags(entity.possibleKitchenComments),
            offerId = entity.offerId,
            tagsItem = mapTags(entity.tags, categoryTags),
            setProducts = entity.setProducts?.map { mapVariant(it) },
            selfDiscountPercent = entity.selfDiscountPercent,
            isBannerCard = entity.isBannerCard
        )

    /**
     * Null input gives null and an empty list gives an empty list, so callers can tell a missing
     * field from an empty one.
     */
    fun mapSections(entities: List<SalesCategoryEntity>?): List<SalesCategory>? {
        if (entities == null) return null
        return entities.map { mapSection(it) }
    }

    /**
     * Items are mapped without category tags, so each tagsItem is empty. The title is lowercased
     * with the locale-invariant lowercase().
     */
    fun mapSection(entity: SalesCategoryEntity): SalesCategory {
        val items = entity.products.map { mapItem(it, emptyList()) }
        return SalesCategory(items, entity.title.lowercase())
    }

}
