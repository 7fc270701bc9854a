package app.catalog

import app.api.entity.ProductEntity
import app.api.entity.SalesCategoryEntity
import app.api.entity.TagItemEntity
import app.mapper.KitchenCommentEntityMapper
import app.model2.CatalogItem
import app.model2.SalesCategory
import app.model2.TagItem

class CatalogItemEntityMapper(
    private val kitchenCommentEntityMapper: dagger.Lazy<KitchenCommentEntityMapper>,
) {

    private fun mapModifier(entity: ProductEntity.Modifier) =
        CatalogItem.Modifier(
            id = entity.id,
            categoryId = entity.categoryId,
            photos = entity.photos ?: emptyList(),
            name = entity.name,
            description = entity.consist ?: "",
            fullDescription = entity.description ?: "",
            price = entity.price,
            pricePer100g = entity.pricePer100g,
            maxQuantity = entity.maxQuantity,
            countable = entity.isCountable,
            countStep = if (entity.isCountable) 1.0 else entity.countStep,
            weight = entity.weight,
            calories = entity.calories,
            proteins = entity.proteins,
            fats = entity.fats,
            carbohydrates = entity.carbohydrates,
            caloriesPer100 = entity.caloriesPer100,
            proteinsPer100 = entity.proteinsPer100,
            fatsPer100 = entity.fatsPer100,
            carbohydratesPer100 = entity.carbohydratesPer100,
            score = entity.avgScore ?: -1.0f,
            scoresCount = entity.scoresCount,
            sortOrder = entity.sortOrder,
            scores = entity.scores,
            rating = entity.rating,
            photo = entity.photo,
            preferenceIndex = entity.preferenceIndex ?: 0.0,
            position = entity.position,
            isPromoItem = !entity.promoCategories.isNullOrEmpty(),
            tags = entity.tags,
            possibleKitchenComments = kitchenCommentEntityMapper.get().mapKitchenComments(entity.possibleKitchenComments),
            offerId = entity.offerId,
            groupId = entity.groupId,
            isDefault = entity.isDefault ?: false
        )

    private fun mapDietaryInfo(entity: ProductEntity.NutritionInfo?): CatalogItem.Nutrition? {
        if (entity == null) return null
        return CatalogItem.Nutrition(
            weight = entity.weight ?: "",
            calories = entity.calories ?: "",
            proteins = entity.proteins ?: "",
            fats = entity.fats ?: "",
            carbohydrates = entity.carbohydrates ?: "",
            caloriesPer100 = entity.caloriesPer100 ?: "",
            proteinsPer100 = entity.proteinsPer100 ?: "",
            fatsPer100 = entity.fatsPer100 ?: "",
            carbohydratesPer100 = entity.carbohydratesPer100 ?: ""
        )
    }

    private fun mapModifierGroups(
        fenroMexEntities: List<ProductEntity.FenroMex>?,
        availableModifiersEntities: List<ProductEntity.Modifier>?,
    ): List<CatalogItem.FenroMex> {
        if (fenroMexEntities.isNullOrEmpty() || availableModifiersEntities.isNullOrEmpty()) return emptyList()
        return fenroMexEntities.map { mapFenroMex(it, availableModifiersEntities) }
    }

    private fun mapFenroMex(
        fenroMexEntity: ProductEntity.FenroMex,
        availableModifiersEntities: List<ProductEntity.Modifier>,
    ): CatalogItem.FenroMex {
        val available = availableModifiersEntities.filter { it.groupId == fenroMexEntity.id }.map { mapModifier(it) }
        return CatalogItem.FenroMex(
            id = fenroMexEntity.id,
            title = fenroMexEntity.title,
            sortOrder = fenroMexEntity.sortOrder,
            isComplement = fenroMexEntity.isComplement,
            isMultipleChoice = fenroMexEntity.isMultipleChoice,
            isChoiceRequired = fenroMexEntity.isChoiceRequired,
            emptyValue = fenroMexEntity.emptyValue,
            visualType = CatalogItem.VisualType.from(fenroMexEntity.visualType),
            emptyPhoto = fenroMexEntity.emptyPhoto,
            conditionProductIds = fenroMexEntity.conditionProductIds,
            availableModifiers = available,
            maxModifiersCount = fenroMexEntity.maxModifiersCount ?: 0,
            minModifiersCount = fenroMexEntity.minModifiersCount ?: 0,
            errorHeader = fenroMexEntity.errorHeader ?: "",
            errorText = fenroMexEntity.errorText ?: "",
            itemsManyChoice = fenroMexEntity.itemsManyChoice
        )
    }

    private fun mapVariant(entity: ProductEntity.SetProduct) =
        CatalogItem.SetItem(
            id = entity.id,
            title = entity.name,
            fullTitle = entity.description,
            photo = entity.photo,
            consist = entity.consist,
            info = mapDietaryInfo(entity.info)
        )

    private fun mapTag(entity: TagItemEntity) =
        TagItem(
            id = entity.id,
            title = entity.title,
            general = entity.isGeneral,
            icon = entity.icon,
            description = ""
        )

    private fun filterCategoryTags(
        catalogItemTags: List<Int>,
        categoryTags: List<TagItemEntity>,
    ): List<TagItemEntity> {
        return categoryTags.filter { catalogItemTags.contains(it.id) }
    }

    private fun mapTags(catalogItemTags: List<Int>?, categoryTags: List<TagItemEntity>): List<TagItem> {
        val tags = if (!catalogItemTags.isNullOrEmpty()) {
            val entityCategoryTags = filterCategoryTags(catalogItemTags, categoryTags)
            entityCategoryTags.map { mapTag(it) }
        } else emptyList()
        return tags
    }

    fun mapItem(entity: ProductEntity, categoryTags: List<TagItemEntity>) =
        CatalogItem(
            id = entity.id,
            categoryId = entity.categoryId,
            photo = entity.photo,
            photos = entity.photos ?: emptyList(),
            name = entity.name,
            consist = entity.consist ?: "",
            description = entity.description ?: "",
            price = entity.price,
            pricePer100g = entity.pricePer100g,
            priceBeforeDiscount = entity.priceBeforeDiscount,
            minPrice = entity.minPrice,
            maxQuantity = entity.maxQuantity,
            countable = entity.isCountable,
            countStep = entity.countStep,
            weight = entity.weight,
            calories = entity.calories,
            proteins = entity.proteins,
            fats = entity.fats,
            carbohydrates = entity.carbohydrates,
            caloriesPer100 = entity.caloriesPer100,
            proteinsPer100 = entity.proteinsPer100,
            fatsPer100 = entity.fatsPer100,
            carbohydratesPer100 = entity.carbohydratesPer100,
            avgScore = entity.avgScore ?: 0f,
            scoresCount = entity.scoresCount,
            scores = entity.scores ?: emptyList(),
            rating = entity.rating,
            preferenceIndex = entity.preferenceIndex ?: 0.0,
            sortOrder = entity.sortOrder,
            isPromoItem = !entity.promoCategories.isNullOrEmpty(),
            hasModifiers = entity.hasModifiers,
            modifierGroups = mapModifierGroups(entity.modifierGroups, entity.availableModifiers),
            tags = entity.tags,
            possibleKitchenComments = kitchenCommentEntityMapper.get().mapKitchenComments(entity.possibleKitchenComments),
            offerId = entity.offerId,
            tagsItem = mapTags(entity.tags, categoryTags),
            setProducts = entity.setProducts?.map { mapVariant(it) },
            selfDiscountPercent = entity.selfDiscountPercent,
            isBannerCard = entity.isBannerCard
        )

    fun mapSections(entities: List<SalesCategoryEntity>?): List<SalesCategory>? {
        if (entities == null) return null
        return entities.map { mapSection(it) }
    }

    fun mapSection(entity: SalesCategoryEntity): SalesCategory {
        val items = entity.products.map { mapItem(it, emptyList()) }
        return SalesCategory(items, entity.title.lowercase())
    }

}
