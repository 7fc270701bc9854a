/*
 * Turns the server's year-in-review statistics into the UserBrivoNo model shown by the year review
 * stories. Counts and dishes are copied as they are; the celebrated holidays, the usual order day
 * and the reward type are read from the codes the server sends.
 */
package app.user.mapper

import app.model.UserBrivoNoEntity
import brivono.UserBrivoNo

class UserYearReviewMapper {

    fun map(entity: UserBrivoNoEntity): UserBrivoNo = UserBrivoNo(
        bonusesReceived = entity.bonusesReceived,
        favouriteDish = entity.favouriteDish?.let { UserBrivoNo.FavouriteDish(mapProduct(it.product), it.count) },
        friendsInvited = entity.friendsInvited,
        highlyRatedDishes = entity.highlyRatedDishes.map { UserBrivoNo.HighlyRatedDish(mapProduct(it.product)) },
        holidaysCelebrated = mapHolidays(entity.holidaysCelebrated.orEmpty()),
        moneySaved = entity.moneySaved,
        ordersCreated = entity.ordersCreated,
        usedPromocodes = entity.usedPromocodes,
        madeReviews = entity.madeReviews,
        usualOrderTime = UserBrivoNo.UsualOrderTime(
            mapDayOfWeek(entity.usualOrderTime.dayOfWeek),
            entity.usualOrderTime.isEvening
        ),
        reward = entity.reward?.let { UserBrivoNo.Reward(mapRewardType(it.rewardType), it.promocode) }
    )

    private fun mapProduct(product: UserBrivoNoEntity.ProductEntity) =
        UserBrivoNo.Product(product.id, product.name, product.photo)

    /**
     * A holiday counts as celebrated when one of the codes names it: the dated holidays by their
     * day and month digits (23.02, 08.03 …), the others by their names.
     */
    private fun mapHolidays(codes: List<String>): UserBrivoNo.HolidaysCelebrated {
        val names = codes.map { it.lowercase() }
        val digits = names.map { code -> code.filter { it.isDigit() } }
        return UserBrivoNo.HolidaysCelebrated(
            isBirthday = names.any { it.contains("birthday") },
            isNewYear = names.any { it.replace("_", "").replace(" ", "").contains("newyear") },
            is2302 = "2302" in digits,
            is0803 = "0803" in digits,
            is0105 = "0105" in digits,
            is0905 = "0905" in digits,
            is0109 = "0109" in digits,
            is0411 = "0411" in digits
        )
    }

    /** The days are counted from Sunday, so 0 and 7 both stand for Sunday. */
    private fun mapDayOfWeek(day: Int): UserBrivoNo.UsualOrderTime.DayOfWeek {
        val days = UserBrivoNo.UsualOrderTime.DayOfWeek.values()
        return days[Math.floorMod(day, days.size)]
    }

    private fun mapRewardType(type: String): UserBrivoNo.Reward.RewardType =
        UserBrivoNo.Reward.RewardType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
            ?: UserBrivoNo.Reward.RewardType.UNDEFINED
}
