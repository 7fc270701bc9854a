/*
 * Describes the delivery-pricing variants as a sealed set of parcelable types, each answering
 * three questions about an order total: whether isFreeDelivery holds, what rounded percentage of a
 * threshold the total is, and whether that threshold has been reached. Variants with an upper
 * bound divide by it (sumOrderTo or minAmount) and report reaching it from exactly that value
 * upward. FreeNoMinimal, PaidLastDefault, PaidSingle and PaidLastFree have no threshold, so they
 * return a fixed 100 percent and never report reaching it.
 */
package delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import numbers.roundPercent
import ranges.Range

sealed interface DeliveryCondition : Parcelable {

    /**
     * Whether the given order amount falls under this condition
     */
    fun isFreeDelivery(totalAmount: Float): Boolean

    /**
     * Order amount as a rounded percentage of the threshold
     */
    fun getPercentToThreshold(totalAmount: Float): Int

    /**
     * Whether the order amount has reached the threshold
     */
    fun reachesThreshold(totalAmount: Float): Boolean

    @Parcelize
    data class PaidPreFree(
        val sumOrderFrom: Float,
        val sumOrderTo: Float,
        val deliveryPrice: Float
    ) : DeliveryCondition {

        override fun isFreeDelivery(totalAmount: Float): Boolean {
            // The range is rebuilt from both bounds on each call; whether its ends count as inside
            // is decided by Range.between.
            return Range.between(sumOrderFrom, sumOrderTo).contains(totalAmount)
        }

        /**
         * Example: a total of 750 against sumOrderTo 1000 gives 75.0 before roundPercent. A zero
         * sumOrderTo makes the quotient infinite, or NaN for a zero total.
         */
        override fun getPercentToThreshold(totalAmount: Float): Int {
            return (totalAmount / sumOrderTo * 100).roundPercent()
        }

        /**
         * The threshold is reached at the bound itself, for example 1000 >= 1000.
         */
        override fun reachesThreshold(totalAmount: Float): Boolean = totalAmount >= sumOrderTo
    }

    @Parcelize
    data class PaidMinimal(
        val minAmount: Float
    ) : DeliveryCondition {

        /**
         * isFreeDelivery and reachesThreshold are exact opposites here. With minAmount 500, a
         * total of 499 gives true and false, while 500 gives false and true.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = totalAmount < minAmount

        override fun getPercentToThreshold(totalAmount: Float): Int = (totalAmount / minAmount * 100).roundPercent()

        override fun reachesThreshold(totalAmount: Float): Boolean = totalAmount >= minAmount
    }

    @Parcelize
    data class FreeMinimal(
        val minAmount: Float
    ) : DeliveryCondition {

        /**
         * The rules match PaidMinimal case for case; only the variant type tells them apart.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = totalAmount < minAmount

        override fun getPercentToThreshold(totalAmount: Float): Int = (totalAmount / minAmount * 100).roundPercent()

        override fun reachesThreshold(totalAmount: Float): Boolean = totalAmount >= minAmount
    }

    /**
     * Free on all order amounts
     */
    @Parcelize
    data object FreeNoMinimal : DeliveryCondition {

        /**
         * All three answers are constants, ignoring the total.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = true

        override fun getPercentToThreshold(totalAmount: Float): Int = 100

        override fun reachesThreshold(totalAmount: Float): Boolean = false

    }

    @Parcelize
    data class PaidDefault(
        val sumOrderFrom: Float,
        val sumOrderTo: Float,
        val deliveryPrice: Float,
        val nextLevelDeliveryPrice: Float
    ) : DeliveryCondition {

        /**
         * This matches PaidPreFree. nextLevelDeliveryPrice is carried along but not read by any of
         * these methods.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean {
            return Range.between(sumOrderFrom, sumOrderTo).contains(totalAmount)
        }

        override fun getPercentToThreshold(totalAmount: Float): Int {
            return (totalAmount / sumOrderTo * 100).roundPercent()
        }

        override fun reachesThreshold(totalAmount: Float): Boolean = totalAmount >= sumOrderTo
    }

    @Parcelize
    data class PaidLastDefault(
        val sumOrderFrom: Float,
        val deliveryPrice: Float
    ) : DeliveryCondition {

        /**
         * isFreeDelivery holds from sumOrderFrom upward with no upper bound, while the progress
         * answers stay fixed.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = totalAmount >= sumOrderFrom
        override fun getPercentToThreshold(totalAmount: Float): Int = 100
        override fun reachesThreshold(totalAmount: Float): Boolean = false
    }

    /**
     * Fixed delivery price
     */
    @Parcelize
    data class PaidSingle(
        val deliveryPrice: Float
    ) : DeliveryCondition {

        /**
         * The answers are constant, so deliveryPrice alone sets what this variant means.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = true
        override fun getPercentToThreshold(totalAmount: Float): Int = 100
        override fun reachesThreshold(totalAmount: Float): Boolean = false
    }

    @Parcelize
    data class PaidLastFree(
        val sumOrderFrom: Float
    ) : DeliveryCondition {

        /**
         * This is the same test as PaidLastDefault, without a price.
         */
        override fun isFreeDelivery(totalAmount: Float): Boolean = totalAmount >= sumOrderFrom
        override fun getPercentToThreshold(totalAmount: Float): Int = 100
        override fun reachesThreshold(totalAmount: Float): Boolean = false
    }
}
