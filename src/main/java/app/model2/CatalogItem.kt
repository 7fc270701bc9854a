/*
 * Plain data model for one catalog product. CatalogItem holds price, nutrition, rating and display
 * fields. It nests modifier groups (FenroMex), each holding a list of Modifier entries, plus set
 * components (SetItem) with optional Nutrition. A group's VisualType is decoded from an integer by
 * fromValue, and no other logic lives here.
 */
package app.model2

/**
 * Being a data class, equality and hashCode cover every constructor property, lists included;
 * hasModifiers is the only var, so changing it alters the hash of an item already kept in a
 * hash-based collection.
 */
data class CatalogItem(
    val id: Int,
    val categoryId: Int,
    val photo: String?,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val pricePer: Double?,
    val priceBeforeDiscount: Float?,
    val minPrice: Double?,
    val maxQuantity: Double?,
    val isCountable: Boolean,
    val countStep: Double,
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val score: Float,
    val scoresCount: Int,
    val scores: List<Int>,
    val rating: Int,
    val preference: Double,
    val sortOrder: Int,
    val isUsedInPromo: Boolean,
    var hasModifiers: Boolean,
    val modifierGroups: List<FenroMex>,
    val tags: List<Int>?,
    val comments: List<KitchenComment>?,
    val offerId: Int?,
    val setProducts: List<SetItem>?,
    val tagsItem: List<TagItem>,
    val selfDiscountPercent: Int?,
    val isBannerCard: Boolean
) {
    /**
     * Stores a group's min and max modifier counts and error texts only; nothing here enforces
     * those limits.
     */
    data class FenroMex(
        val id: Int,
        val title: String,
        val sortOrder: Int,
        val isComplement: Boolean,
        val isMultipleChoice: Boolean,
        val isChoiceRequired: Boolean,
        val emptyValue: String?,
        val visualType: VisualType,
        val emptyPhoto: String?,
        val conditionProductIds: List<Int>?,
        val modifiers: List<Modifier>,
        val maxModifierCount: Int,
        val minModifierCount: Int,
        val errorHeader: String,
        val errorText: String,
        val itemsManyChoice: Boolean
    )

    /**
     * Unlike CatalogItem, a modifier records its groupId and isDefault flag and keeps good, norm
     * and bad score counts instead of a scores list.
     */
    data class Modifier(
        val id: Int,
        val categoryId: Int,
        val photos: List<String>,
        val title: String,
        val consist: String,
        val description: String,
        val price: Double,
        val pricePer: Double?,
        val maxQuantity: Double?,
        val isCountable: Boolean,
        val countStep: Double,
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String,
        val score: Float,
        val scoresCount: Int,
        val goodScoresCount: Int,
        val normScoresCount: Int,
        val badScoresCount: Int,
        val rating: Int,
        val preference: Double,
        val sortOrder: Int,
        val isUsedInPromo: Boolean,
        val tags: List<Int>?,
        val comments: List<KitchenComment>?,
        val offerId: Int?,
        val groupId: Int,
        val isDefault: Boolean
    )

    /**
     * SetItem and Nutrition are plain classes, so they compare by reference: two items whose
     * setProducts hold separately built but identical SetItems are not equal.
     */
    class SetItem(
        val id: Int,
        val title: String,
        val content: String,
        val photo: String?,
        val consist: String,
        val info: Nutrition?
    )

    /**
     * Nutrition values are kept as strings, with per-100 figures held apart from the per-portion
     * ones.
     */
    class Nutrition(
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String
    )

    enum class VisualType(val value: Int) {
        ICON(1),
        SIMPLE(2),
        COMBO(3);

        companion object {
            // Unknown values fall back to SIMPLE
            fun fromValue(value: Int): VisualType {
                // The search scans ICON, SIMPLE, COMBO in order, so 3 gives COMBO while 0 or 7
                // gives SIMPLE, the same result as 2.
                return values().find { it.value == value } ?: SIMPLE
            }
        }
    }
}
