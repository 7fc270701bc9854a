package stories

import brivono.UserBrivoNo
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType

/**
 * Picks the year-in-review stories the user's year has something for, in the order they are shown:
 * the opening story, then one per figure that is there (orders, favourite dish, promo codes, saved
 * money, bonuses, reviews, best-rated dishes, the usual order time, invited friends, holidays), and
 * the reward's preview and the reward itself when the user got one.
 */
object YearReviewStoriesPreparer {

    fun prepareStories(userReview: UserBrivoNo): List<StoryType> {
        val stories = mutableListOf(StoryType.MAIN)
        if (userReview.ordersCreated > 0) stories += StoryType.COUNT_ORDERS
        if (userReview.favouriteDish != null) stories += StoryType.FAVOURITE_DISH
        if (userReview.usedPromocodes > 0) stories += StoryType.COUNT_PROMOCODES
        if (userReview.moneySaved > 0) stories += StoryType.SAVED_MONEY
        if (userReview.bonusesReceived > 0) stories += StoryType.GAINED_BONUSES
        if (userReview.madeReviews > 0) stories += StoryType.COUNT_RATES
        if (userReview.highlyRatedDishes.isNotEmpty()) stories += StoryType.TOP_RATED_DISHES
        if (userReview.ordersCreated > 0) stories += StoryType.USUALLY_TIME_DELIVERY
        if (userReview.friendsInvited > 0) stories += StoryType.INVAITED_FRIENDS
        if (hasHolidays(userReview.holidaysCelebrated)) stories += StoryType.COUNT_CELEBRATIONS
        if (userReview.reward != null) {
            stories += StoryType.REWARD_PREVIEW
            stories += StoryType.REWARD
        }
        return stories
    }

    private fun hasHolidays(holidays: UserBrivoNo.HolidaysCelebrated): Boolean = with(holidays) {
        isBirthday || isNewYear || is2302 || is0803 || is0105 || is0905 || is0109 || is0411
    }
}
