/*
 * Describes one catalog item: its price, quantity limits, nutrition, ratings, tags and modifier
 * groups, plus the quantity of it already in the cart. For items with modifiers, cart quantities
 * are kept per modifier combination, keyed by a hash of the selected option ids and quantities.
 * The getters rebuild that hash from the current selections on every read, so cartPrice and
 * getTotalPrice follow whatever selections the groups hold right now. updateCartPrice must run
 * after the cart changes to refresh the stored quantities. The nested Info, SetProduct and Tag
 * types write and read their fields by hand through Parcel.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable
import app.media.QuantityHasher
import app.model2.CartItem
import app.fenromex.ComplimentFenroMex
import app.fenromex.FenroMex
import app.fenromex.ReplacementFenroMex
import app.fenromex.fenroMexId

/**
 * Catalog item
 */
data class CatalogItemModel(
    val id: Int,
    val categoryId: Int,
    val photo: String?,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val pricePer: Double?,

    // Promotion stuff
    val priceBeforeDiscount: Float?,
    val minPrice: Double,

    // This is maximum quantity that the specific item
    // can have in the cart. Or null if the limit is not defined.
    val maxQuantity: Double?,
    // Whether the item can be ordered in countable or in range quantity
    val isCountable: Boolean,
    // The minimum step by which the quantity of this item can be increased
    // or decreased in the cart.
    val countStep: Double,

    // Item nutritional facts
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,

    val isUsedInPromo: Boolean,

    // Scores and ratings
    val score: Float,
    val scoresCount: Int,
    val scores: List<Int>,
    val rating: Int,
    val preference: Double,

    val sortOrder: Int,

    val hasModifiers: Boolean,
    val modifiers: List<FenroMex>,
    val tagsId: List<Int>,
    // Kitchen comments
    val comments: List<KitchenCommentModel>,
    // set items inside the item
    val setProducts: List<SetProduct>?,
    // Item tags
    val tags: List<Tag>,

    val selfDiscountPercent: Int?,

    // The quantity of the item in the cart, in countable or range quantity
    val cartQuantity: Double = 0.0
) {

    /**
     * Quantity of this item in the cart. Items with modifiers are counted
     * separately for each combination of selected modifiers.
     */
    var cartPrice = 0.0
        /**
         * Only updateCartPrice writes the backing field, and the getter ignores it for modifier
         * items, looking up the hash of the current selection instead; an unmatched combination
         * reads as 0.0.
         */
        private set
        get() = if (hasModifiers) optionPricesMap[modifiersKey] ?: 0.0 else field

    /**
     * Maps a modifier-combination hash to that combination's cart quantity; updateCartPrice clears
     * and refills it as a whole.
     */
    private val optionPricesMap by lazy { mutableMapOf<Int, Double>() }

    /**
     * Computed once on first access, so later selection changes are not reflected, and toInt
     * truncates, e.g. 12.9 becomes 12.
     */
    private val priceDouble by lazy { getTotalPrice().toInt() }

    /**
     * Filters the list again on every read.
     */
    val visibleComments get() = comments.filter { it.isActive }

    /**
     * Plain items take the quantity of the first cart line with a matching id. Modifier items
     * rebuild the map from every matching line instead.
     */
    fun updateCartPrice(cartItems: List<CartItem>) {
        if (!hasModifiers) {
            cartPrice = cartItems.find { it.id == id }?.quantity ?: 0.0
        } else {
            optionPricesMap.clear()
            optionPricesMap.putAll(cartItems
                .filter { it.id == id }
                .map {
                    // toMap keeps the last quantity if a modifier id repeats within one cart line.
                    val modifiersMap = it.modifiers.map { option -> option.id to option.quantity }.toMap(mutableMapOf())
                    val modifiersKey = QuantityHasher.computeQuantityHash(modifiersMap)
                    // If two cart lines hash to the same key, toMap keeps the later line's
                    // quantity.
                    modifiersKey to it.quantity
                }
                .toMap())
        }
    }

    /**
     * Compliment groups are checked first, and the first invalid one is returned. Only when all of
     * them are valid does the replacement group count, and then only if nothing is selected in it;
     * otherwise the result is null.
     */
    fun findAvailableModifier(): FenroMex? {
        activeModifierGroups.forEach { group -> if (!group.isValid) return group }

        val replacementFenroMex = modifierRoot
        return replacementFenroMex?.takeIf { !it.hasSelectedModifier() }
    }

    /**
     * For modifier items this sums the quantities of matching cart lines,
     * e.g. two qualifying lines of quantity 3 give 6.0.
     */
    fun getCartAmount(cartItems: List<CartItem>): Double {
        if (!hasModifiers) return cartItems.find { it.id == id }?.quantity ?: 0.0

        // A line qualifies when it belongs to this item and one of its modifiers has a positive
        // quantity and a modifierId equal to some fenroMexId of this item.
        return cartItems.filter { item ->
            item.id == id && item.modifiers.any { modifier ->
                modifiers.any { it.fenroMexId == modifier.id } && modifier.quantity > 0.0
            }
        }.sumOf { it.quantity }
    }

    /**
     * A selected replacement option takes the place of the base price. For example, price 10 with
     * no root and a compliment 1.5 × 2 gives 13.0. A root option 12 × 1 plus a compliment 2 × 1
     * gives 14.0.
     */
    fun getTotalPrice() = if (hasModifiers) {
        val basePrice = if (rootOption == null) price else 0.0
        val modifiersPrices = modifierOptions.sumOf { it.price * it.quantity }

        basePrice + modifiersPrices
    } else {
        price
    }

    // Hash of the selected modifiers and their quantities, the key of optionPricesMap
    private val modifiersKey get() = QuantityHasher.computeQuantityHash(modifierOptions
        .map { it.id to it.quantity }
        .toMap(mutableMapOf()))

    /**
     * Compliment groups, which add options on top of the item.
     */
    private val modifierGroups get() = modifiers.filterIsInstance<ComplimentFenroMex>()
    /**
     * Only the first replacement group is used; any others are ignored.
     */
    val modifierRoot get() = modifiers.filterIsInstance<ReplacementFenroMex>().firstOrNull()

    /**
     * With a root, only the compliment groups the root reports as compatible are active; without a
     * root, all of them are.
     */
    val activeModifierGroups get() = modifierRoot
        ?.filterCompatibleModifiers(modifierGroups)
        ?: modifierGroups

    /**
     * The root's selected option comes first, followed by the selections from compatible
     * compliment groups. Without a root, every compliment group's selections are used.
     */
    val modifierOptions get() = modifierGroups.let { compliments ->
        modifierRoot?.let { root ->
            mutableListOf(root.selectedModifier).apply {
                this += root.filterCompatibleModifiers(compliments).flatMap { it.selectedModifiers }
            }
        } ?: compliments.flatMap { it.selectedModifiers }
    }

    /**
     * Null when the item has no replacement group.
     */
    val rootOption get() = modifierRoot?.selectedModifier

    data class Info(
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String
    ) : Parcelable {
        /**
         * The write order must match the read order in createFromParcel exactly, since Parcel
         * fields are positional.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(weight)
            parcel.writeString(calories)
            parcel.writeString(proteins)
            parcel.writeString(fats)
            parcel.writeString(carbohydrates)

            parcel.writeString(calories100)
            parcel.writeString(proteins100)
            parcel.writeString(fats100)
            parcel.writeString(carbohydrates100)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Info> {
            /**
             * Each !! throws if a null string was written, so all nine fields must be non-null.
             */
            override fun createFromParcel(parcel: Parcel) = Info(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Info>(size)
        }
    }

    data class SetProduct(
        val id: Int,
        val title: String,
        val content: String,
        val photo: String?,
        val consist: String,
        val info: Info?
    ) : Parcelable {
        /**
         * The nested info goes last and is preceded by a presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeString(photo)
            parcel.writeString(consist)

            // 0 marks absent info, and the reader returns null without reading further.
            if (info == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                info.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SetProduct> {
            /**
             * Photo is the only string read without !!, matching its nullable type.
             */
            override fun createFromParcel(parcel: Parcel) = SetProduct(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // Reads Info's nine strings inline from the same parcel position.
                    Info.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<SetProduct>(size)
        }
    }

    /**
     * Unlike its siblings, this type is not Parcelable. Quantity is mutable, and isSelected is
     * true only while quantity is above zero.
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

        // Item nutritional facts
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String,

        // Scores and ratings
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
        val comments: List<KitchenCommentModel>?,
        val offerId: Int?,
        val groupId: Int,
        var quantity: Int
    ) { val isSelected get() = quantity > 0 }

    data class Tag(
        val id: Int,
        val title: String,
        val isGeneral: Boolean,
        val icon: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(title)
            // The boolean is stored as 1 or 0, and any nonzero value reads back as true.
            parcel.writeInt(if (isGeneral) 1 else 0)
            parcel.writeString(icon)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel) = Tag(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            /**
             * Returns an array of nulls for the framework to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
        }
    }
}
