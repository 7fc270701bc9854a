/*
 * Defines the commands the presenter sends to the story screen, and the story types a page can
 * report. copyPromocode and close run once and are not replayed to a reattached view.
 * showUserReview clears queued commands and is replayed.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import brivono.UserBrivoNo

interface UserBrivoNoView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun copyPromocode(promocode: String)

    @StateStrategyType(SingleStateStrategy::class)
    fun showUserReview(userReview: UserBrivoNo)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()


    /**
     * The fragment acts only on MAIN and REWARD; the other types are ignored there.
     */
    enum class StoryType {
        MAIN,
        COUNT_ORDERS,
        FAVOURITE_DISH,
        COUNT_PROMOCODES,
        SAVED_MONEY,
        GAINED_BONUSES,
        COUNT_RATES,
        TOP_RATED_DISHES,
        USUALLY_TIME_DELIVERY,
        INVAITED_FRIENDS,
        COUNT_CELEBRATIONS,
        REWARD_PREVIEW,
        REWARD,
    }
}
