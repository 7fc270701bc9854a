/*
 * Maps a catalogue product from JSON, with nested types for nutrition data, the items of a set,
 * modifier groups and single modifiers. ProductEntity keeps the nutrition block in the private
 * info field and exposes each figure through a read-only property that turns a missing block or
 * value into an empty string. Modifier does the same over its own info and also splits a
 * three-element score list into three properties. NutritionFacts and NutritionInfo read the same
 * nine keys: Modifier uses the first, while ProductEntity and SetProduct use the second. Beyond
 * these getters the classes hold no logic.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * ProductEntity overrides neither equals nor hashCode, so two instances compare by identity even
 * when every field matches. Its properties are var, so a parsed product can be edited in place.
 */
class ProductEntity  {
    @SerializedName("id")
    var id = 0

    @SerializedName("category_id")
    var categoryId = 0

    /**
     * categoriesIds may list several categories beside the single categoryId; both come straight
     * from JSON and are not reconciled here.
     */
    @SerializedName("categories_ids")
    var categoriesIds: List<Int?>? = null

    @SerializedName("photo")
    var photo: String? = null

    @SerializedName("photos")
    var photos: List<String>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("consist")
    var consist: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * When is_countable or count_step is absent, the defaults false and 0.0 stay, because the
     * implicit no-argument constructor runs the initializers before the fields are filled.
     */
    @SerializedName("is_countable")
    var isCountable = false

    @SerializedName("count_step")
    var countStep = 0.0

    @SerializedName("price")
    var price = 0.0

    @SerializedName("price_per_100g")
    var pricePer100g: Double? = null

    /**
     * Stored as a Float while price is a Double, so comparing the two in Kotlin needs an explicit
     * conversion.
     */
    @SerializedName("price_before_discount")
    var priceBeforeDiscount: Float? = null

    @SerializedName("min_price")
    var minPrice: Double? = null

    @SerializedName("max_quantity")
    var maxQuantity: Double? = null

    @SerializedName("promo_categories")
    var promoCategories: List<Int?>? = null

    /**
     * Private, so callers read nutrition data only through weight, calories and the other getters
     * below.
     */
    @SerializedName("info")
    private var info: NutritionInfo? = null

    @SerializedName("avg_score")
    var avgScore: Float? = null

    @SerializedName("scores_count")
    var scoresCount = 0

    /**
     * A MutableList, unlike Modifier's read-only scores, and ProductEntity has no getters that
     * split it into single scores.
     */
    @SerializedName("scores")
    var scores: MutableList<Int>? = null

    @SerializedName("rating")
    var rating = 0

    @SerializedName("preference_index")
    var preferenceIndex: Double? = null

    @SerializedName("sort_order")
    var sortOrder = 0

    @SerializedName("possible_kitchen_comments")
    var possibleKitchenComments: List<KitchenCommentEntity>? = null

    @SerializedName("set_products")
    var setProducts: List<SetProduct>? = null

    @SerializedName("has_modifiers")
    var hasModifiers = false

    @SerializedName("modifier_groups")
    var modifierGroups: List<FenroMex>? = null

    @SerializedName("available_modifiers")
    var availableModifiers: List<Modifier>? = null

    @SerializedName("tags")
    var tags: List<Int>? = null

    @SerializedName("offer_id")
    var offerId: Int? = null

    @SerializedName("is_banner_card")
    var isBannerCard = false

    @SerializedName("self_discount_percent")
    var selfDiscountPercent: Int? = null

    /**
     * Each getter yields "" when info is null and also when the matching field inside it is null.
     * For info with weight "250" and no calories, weight gives "250" and calories gives "". The
     * outer null check and the ?. repeat each other because info is a mutable property, which
     * Kotlin cannot smart-cast.
     */
    val weight: String
        get() = if (info != null) info?.weight ?: "" else ""
    val calories: String
        get() = if (info != null) info?.calories ?: "" else ""
    val calories100: String
        get() = if (info != null) info?.caloriesPer100 ?: "" else ""
    val carbohydrates: String
        get() = if (info != null) info?.carbohydrates ?: "" else ""
    val carbohydrates100: String
        get() = if (info != null) info?.carbohydratesPer100 ?: "" else ""
    val fats: String
        get() = if (info != null) info?.fats ?: "" else ""
    val fats100: String
        get() = if (info != null) info?.fatsPer100 ?: "" else ""
    val proteins: String
        get() = if (info != null) info?.proteins ?: "" else ""
    val proteins100: String
        get() = if (info != null) info?.proteinsPer100 ?: "" else ""


    /**
     * Carries the same nine keys as NutritionInfo but has a public constructor; here only
     * Modifier.info uses it.
     */
    class NutritionFacts  {
        @SerializedName("weight")
        val weight: String? = null

        @SerializedName("calories")
        val calories: String? = null

        @SerializedName("proteins")
        val proteins: String? = null

        @SerializedName("fats")
        val fats: String? = null

        @SerializedName("carbohydrates")
        val carbohydrates: String? = null

        @SerializedName("calories_100")
        val caloriesPer100: String? = null

        @SerializedName("proteins_100")
        val proteinsPer100: String? = null

        @SerializedName("fats_100")
        val fatsPer100: String? = null

        @SerializedName("carbohydrates_100")
        val carbohydratesPer100: String? = null

    }

    /**
     * The protected constructor stops code outside the class from creating an instance directly,
     * while Gson can still call it because it makes non-public no-argument constructors
     * accessible.
     */
    class NutritionInfo protected constructor() {
        @SerializedName("weight")
        val weight: String? = null

        @SerializedName("calories")
        val calories: String? = null

        @SerializedName("proteins")
        val proteins: String? = null

        @SerializedName("fats")
        val fats: String? = null

        @SerializedName("carbohydrates")
        val carbohydrates: String? = null

        @SerializedName("calories_100")
        val caloriesPer100: String? = null

        @SerializedName("proteins_100")
        val proteinsPer100: String? = null

        @SerializedName("fats_100")
        val fatsPer100: String? = null

        @SerializedName("carbohydrates_100")
        val carbohydratesPer100: String? = null

    }

    /**
     * One item inside a set product, read from set_products. Its nutrition data is the public info
     * field and is not wrapped in string getters.
     */
    class SetProduct() {
        @SerializedName("id")
        val id = 0

        @SerializedName("name")
        val name: String? = null

        @SerializedName("description")
        val description: String? = null

        @SerializedName("photo")
        val photo: String? = null

        @SerializedName("consist")
        val consist: String? = null

        @SerializedName("info")
        val info: NutritionInfo? = null

    }

    /**
     * Describes a group of modifiers: whether several may be picked, whether a choice is required,
     * optional minimum and maximum counts, the empty value and photo, and an error header and
     * text. All fields are val with defaults, and the protected constructor again limits direct
     * creation.
     */
    class FenroMex protected constructor() {
        @SerializedName("id")
        val id = 0

        @SerializedName("title")
        val title: String? = null

        @SerializedName("sort_order")
        val sortOrder = 0

        @SerializedName("is_complement")
        val isComplement = false

        @SerializedName("is_multiple_choice")
        val isMultipleChoice = false

        @SerializedName("is_choice_required")
        val isChoiceRequired = false

        @SerializedName("empty_value")
        val emptyValue: String? = null

        @SerializedName("visual_type")
        val visualType = 0

        @SerializedName("empty_photo")
        val emptyPhoto: String? = null

        /**
         * conditionProductIds and both modifier counts stay null when their keys are absent, so
         * callers must tell an absent limit apart from 0.
         */
        @SerializedName("condition_product_ids")
        val conditionProductIds: List<Int>? = null

        @SerializedName("max_modifiers_count")
        val maxModifiersCount: Int? = null

        @SerializedName("min_modifiers_count")
        val minModifiersCount: Int? = null

        @SerializedName("error_header")
        val errorHeader: String? = null

        @SerializedName("error_text")
        val errorText: String? = null

        @SerializedName("items_many_choice")
        val isItemsManyChoice = false
    }

    /**
     * A single modifier option with its own price, count step, scores, tags and nutrition data.
     * groupId is a plain Int read from group_id and is 0 when the key is missing, while isDefault
     * is a nullable Boolean, so absent and false stay distinct.
     */
    class Modifier {
        @SerializedName("id")
        val id = 0

        @SerializedName("category_id")
        val categoryId = 0

        @SerializedName("categories_ids")
        private val categoriesIds: List<Int?>? = null

        @SerializedName("photos")
        val photos: List<String>? = null

        @SerializedName("name")
        val name: String? = null

        @SerializedName("consist")
        val consist: String? = null

        @SerializedName("description")
        val description: String? = null

        @SerializedName("is_countable")
        val isCountable = false

        @SerializedName("count_step")
        val countStep = 0.0

        @SerializedName("price")
        val price = 0.0

        @SerializedName("price_per_100g")
        val pricePer100g: Double? = null

        @SerializedName("max_quantity")
        val maxQuantity: Double? = null

        @SerializedName("promo_categories")
        val promoCategories: List<Int?>? = null

        @SerializedName("info")
        private val info: NutritionFacts? = null

        @SerializedName("avg_score")
        val avgScore: Float? = null

        @SerializedName("scores_count")
        val scoresCount = 0

        @SerializedName("scores")
        private val scores: List<Int>? = null

        @SerializedName("rating")
        val rating = 0

        @SerializedName("preference_index")
        val preferenceIndex: Double? = null

        @SerializedName("sort_order")
        val sortOrder = 0

        @SerializedName("tags")
        val tags: List<Int>? = null

        @SerializedName("offer_id")
        val offerId: Int? = null

        @SerializedName("possible_kitchen_comments")
        val possibleKitchenComments: List<KitchenCommentEntity>? = null

        @SerializedName("group_id")
        val groupId = 0

        @SerializedName("is_default")
        val isDefault: Boolean? = null
        /**
         * The three score properties read scores only when it holds exactly three elements and
         * otherwise give 0. With [5, 3, 1] they give 5, 3 and 1, while [5, 3], an empty list or
         * null give 0 for all three. The size check also keeps each index in range.
         */
        val firstScore: Int
            get() = if (scores == null || scores.size != 3) {
                0
            } else scores[0]
        val secondScore: Int
            get() = if (scores == null || scores.size != 3) {
                0
            } else scores[1]
        val thirdScore: Int
            get() = if (scores == null || scores.size != 3) {
                0
            } else scores[2]
        /**
         * Because info is a private val, Kotlin smart-casts it after the null check, so
         * info.weight needs no ?. here; a null field inside it still falls back to "".
         */
        val weight: String
            get() = if (info != null) info.weight ?: "" else ""
        val calories: String
            get() = if (info != null) info.calories ?: "" else ""
        val caloriesPer100: String
            get() = if (info != null) info.caloriesPer100 ?: "" else ""
        val carbohydrates: String
            get() = if (info != null) info.carbohydrates ?: "" else ""
        val carbohydratesPer100: String
            get() = if (info != null) info.carbohydratesPer100 ?: "" else ""
        val fats: String
            get() = if (info != null) info.fats ?: "" else ""
        val fatsPer100: String
            get() = if (info != null) info.fatsPer100 ?: "" else ""
        val proteins: String
            get() = if (info != null) info.proteins ?: "" else ""
        val proteinsPer100: String
            get() = if (info != null) info.proteinsPer100 ?: "" else ""
    }
}
