/*
 * Holds one user's aggregated statistics as immutable data: counts of bonuses, invitations,
 * orders, used promocodes and reviews, money saved, an optional favourite dish with its count,
 * highly rated dishes, which holidays were celebrated, the usual ordering day and time of day, and
 * an optional reward. Product is shared by both dish types.
 */
package brivono

data class UserBrivoNo(
    val bonusesReceived: Int,
    val favouriteDish: FavouriteDish?,
    val friendsInvited: Int,
    val highlyRatedDishes: List<HighlyRatedDish>,
    val holidaysCelebrated: HolidaysCelebrated,
    val moneySaved: Int,
    val ordersCreated: Int,
    val usedPromocodes: Int,
    val madeReviews: Int,
    val usualOrderTime: UsualOrderTime,
    val reward: Reward?
) {

    data class FavouriteDish(
        val product: Product,
        val count: Int
    )

    data class HighlyRatedDish(
        val product: Product
    )

    data class Product(
        val id: String,
        val title: String,
        val photo: String?
    )

    data class HolidaysCelebrated(
        val isBirthday: Boolean,
        val isNewYear: Boolean,
        val is2302: Boolean,
        val is0803: Boolean,
        val is0105: Boolean,
        val is0905: Boolean,
        val is0109: Boolean,
        val is0411: Boolean
    )

    data class UsualOrderTime(
        val dayOfWeek: DayOfWeek,
        val isEvening: Boolean
    ) {
        /**
         * Constants run from SUNDAY to SATURDAY, so ordinal 0 is SUNDAY.
         */
        enum class DayOfWeek {
            SUNDAY,
            MONDAY,
            TUESDAY,
            WEDNESDAY,
            THURSDAY,
            FRIDAY,
            SATURDAY
        }
    }

    data class Reward(
        val rewardType: RewardType,
        val promocode: String
    ) {
        enum class RewardType {
            DISCOUNT, GIFT, BONUS, UNDEFINED
        }
    }
}
