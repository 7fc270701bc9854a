/*
 * Models a discount as a closed set of serializable variants, each carrying a description, a
 * maxQuantity and a list of Product. The data classes differ only in their default maxQuantity,
 * whether products has a default, and the label their toString prints. ErrorDiscount is a fixed
 * empty value with type-based equality.
 */
package app.discount

import java.io.Serializable

/**
 * Being sealed lets a when over Discount be exhaustive across the five data classes and
 * ErrorDiscount.
 */
sealed interface Discount : Serializable {
    val description: String
    val maxQuantity: Int
    val products: List<Product>

    /**
     * This is the only variant whose products defaults to an empty list.
     */
    data class PlainDiscount(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<Product> = emptyList(),
    ) : Discount {
        override fun toString(): String =
            "Discount(description=$description, maxQuantity=$maxQuantity, products=$products)"
    }

    data class DishDiscount(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<Product>
    ) : Discount {
        /**
         * The printed label is shorter than the class name, so log text shows "Dish", not
         * "DishDiscount".
         */
        override fun toString(): String =
            "Dish(description=$description, maxQuantity=$maxQuantity, products=$products)"
    }


    data class GiftSimpleDiscount(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<Product>
    ) : Discount {
        override fun toString(): String =
            "GiftSimple(description=$description, maxQuantity=$maxQuantity, products=$products)"
    }


    /**
     * Unlike the other variants, maxQuantity has no default here, so every caller must pass it.
     */
    data class GiftMultiplyDiscount(
        override val description: String,
        override val maxQuantity: Int,
        override val products: List<Product>
    ) : Discount {
        override fun toString(): String =
            "GiftMultiply(description=$description, maxQuantity=$maxQuantity, products=$products)"
    }


    /**
     * maxQuantity defaults to 1 here, while the other data classes default to -1.
     */
    data class GiftSingleDiscount(
        override val description: String,
        override val maxQuantity: Int = 1,
        override val products: List<Product>
    ) : Discount {
        override fun toString(): String =
            "GiftSingle(description=$description, maxQuantity=$maxQuantity, products=$products)"
    }

    /** Значение-заглушка для ошибки. */
    object ErrorDiscount : Discount {
        override val description: String = ""
        override val maxQuantity: Int = -1
        override val products: List<Product> = emptyList()
        /**
         * Type-based equality makes any ErrorDiscount instance equal to the singleton, including
         * one created by Java deserialization of this Serializable object.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ErrorDiscount
        /**
         * The hash is a constant so that it stays consistent with the type-based equals.
         */
        override fun hashCode(): Int = -485613378
        override fun toString(): String = "Error"
    }
}
