/*
 * Models user statistics parsed with Gson. It covers counters, a favourite dish with its count,
 * highly rated dishes, celebrated holidays, the usual order time and an optional reward.
 * @SerializedName maps each field to its JSON key, nested data classes describe the sub-objects,
 * and each class overrides toString to print its fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson uses
 * that constructor, so a key missing from the JSON keeps its default, for example 0 for the
 * counters or an empty list for highly_rated_dishes. Some keys differ from the property names:
 * orders maps to ordersCreated, promocodes to usedPromocodes and reviews to madeReviews.
 */
data class UserBrivoNoEntity(
    @SerializedName("bonuses_received") var bonusesReceived: Int = 0,
    @SerializedName("favourite_dish") var favouriteDish: FavouriteDishEntity? = null,
    @SerializedName("friends_invited") var friendsInvited: Int = 0,
    @SerializedName("highly_rated_dishes") var highlyRatedDishes: List<HighlyRatedDishEntity> = listOf(),
    @SerializedName("holidays_celebrated") var holidaysCelebrated: List<String>? = null,
    @SerializedName("money_saved") var moneySaved: Int = 0,
    @SerializedName("orders") var ordersCreated: Int = 0,
    @SerializedName("promocodes") var usedPromocodes: Int = 0,
    @SerializedName("reviews") var madeReviews: Int = 0,
    @SerializedName("usual_order_time") var usualOrderTime: UsualOrderTimeEntity = UsualOrderTimeEntity(),
    @SerializedName("reward") var reward: RewardEntity? = null
) {
    /**
     * Prints property names rather than JSON keys, so a JSON orders value of 3 appears as
     * ordersCreated=3.
     */
    override fun toString(): String {
        return "UserBrivoNoEntity(bonusesReceived=$bonusesReceived, " +
                "favouriteDish=$favouriteDish, " +
                "friendsInvited=$friendsInvited, " +
                "highlyRatedDishes=$highlyRatedDishes, " +
                "holidaysCelebrated=$holidaysCelebrated, " +
                "moneySaved=$moneySaved, " +
                "ordersCreated=$ordersCreated, " +
                "usedPromocodes=$usedPromocodes, " +
                "madeReviews=$madeReviews, " +
                "usualOrderTime=$usualOrderTime, " +
                "reward=$reward)"
    }

    /**
     * count defaults to 0 and product to a new ProductEntity when those keys are missing, while
     * favouriteDish itself stays null when its key is absent.
     */
    data class FavouriteDishEntity(
        @SerializedName("product") var product: ProductEntity = ProductEntity(),
        @SerializedName("count") var count: Int = 0
    ) {
        override fun toString(): String {
            return "FavouriteDishEntity(product=$product, count=$count)"
        }
    }

    data class HighlyRatedDishEntity(
        @SerializedName("product") var product: ProductEntity = ProductEntity()
    ) {
        override fun toString(): String {
            return "HighlyRatedDishEntity(product=$product)"
        }
    }

    data class ProductEntity(
        @SerializedName("id") var id: String = "",
        @SerializedName("name") var name: String = "",
        @SerializedName("photo") var photo: String? = null
    ) {
        override fun toString(): String {
            // The name property is printed under the label title, so a log line shows title=...
            // for it.
            return "ProductEntity(id=$id, title=$name, photo=$photo)"
        }
    }

    /**
     * dayOfWeek defaults to 0 and isEvening to false when the JSON lacks them, and the code places
     * no range check on dayOfWeek.
     */
    data class UsualOrderTimeEntity(
        @SerializedName("day_of_week") var dayOfWeek: Int = 0,
        @SerializedName("evening") var isEvening: Boolean = false
    ) {
        override fun toString(): String {
            return "UsualOrderTimeEntity(dayOfWeek=$dayOfWeek, isEvening=$isEvening)"
        }
    }

    data class RewardEntity(
        @SerializedName("reward_type") var rewardType: String = "",
        @SerializedName("promocode") var promocode: String = "",
    ) {
        override fun toString(): String {
            return "RewardEntity(rewardType=$rewardType, promocode=$promocode)"
        }
    }
}
