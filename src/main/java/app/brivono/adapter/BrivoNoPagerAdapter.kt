/*
 * Supplies ViewPager2 with one banner page per story type in the given list, in list order.
 * ViewPager2 asks createFragment for each page, which maps the position to its StoryType and
 * builds the matching banner fragment, passing it the part of the shared UserBrivoNo data that the
 * banner shows. MAIN and REWARD_PREVIEW take no data, and the other types copy counts, products or
 * reward details out of userBrivoNo.
 */
package app.brivono.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.flow.FlowChildFragment
import app.brivono.mapper.HolidaysMapper
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import brivono.UserBrivoNo
import brivono.banner.CelebrationsBannerFragment
import brivono.banner.MainBannerFragment
import brivono.banner.MostRatedDishesBannerFragment
import brivono.banner.OrdersCountBannerFragment
import brivono.banner.PromocodesBannerFragment
import brivono.banner.RatesBannerFragment
import brivono.banner.RewardBannerFragment
import brivono.banner.RewardPreviewBannerFragment
import brivono.banner.SavedMoneyBannerFragment
import brivono.banner.UsuallyDeliveryTimeBannerFragment
import brivono.banner.BrivoNoFavouriteDishBannerFragment
import brivono.banner.BrivoNoGainedBonusesBannerFragment
import brivono.banner.BrivoNoInvaitedFriendsBannerFragment

class BrivoNoPagerAdapter(
    fragment: Fragment,
    private val listBanners: List<UserBrivoNoView.StoryType>,
    private val userBrivoNo: UserBrivoNo
) : FragmentStateAdapter(fragment) {

    /**
     * The page count equals the list size, so a type listed twice gives two pages and an empty
     * list gives none.
     */
    override fun getItemCount(): Int {
        return listBanners.size
    }

    /**
     * The when is an expression over the enum, so Kotlin requires a branch for every StoryType,
     * and a new type fails to compile until it is handled here.
     */
    private fun createBannerFragment(type: UserBrivoNoView.StoryType): FlowChildFragment {
        return when (type) {
            UserBrivoNoView.StoryType.MAIN -> MainBannerFragment()
            UserBrivoNoView.StoryType.COUNT_ORDERS -> OrdersCountBannerFragment.newInstance(userBrivoNo.ordersCreated)
            UserBrivoNoView.StoryType.FAVOURITE_DISH -> {
                // A FAVOURITE_DISH page needs favouriteDish to be non-null, because the !! throws
                // while the page is being created otherwise.
                val favouriteDish: UserBrivoNo.FavouriteDish = userBrivoNo.favouriteDish!!
                val model = BrivoNoFavouriteDishBannerFragment.FavouriteDish(
                    favouriteDish.product.id, favouriteDish.product.title, favouriteDish.product.photo, favouriteDish.count
                )
                BrivoNoFavouriteDishBannerFragment.newInstance(model)
            }
            UserBrivoNoView.StoryType.COUNT_PROMOCODES -> PromocodesBannerFragment.newInstance(userBrivoNo.usedPromocodes)
            UserBrivoNoView.StoryType.SAVED_MONEY -> SavedMoneyBannerFragment.newInstance(userBrivoNo.moneySaved)
            UserBrivoNoView.StoryType.GAINED_BONUSES -> BrivoNoGainedBonusesBannerFragment.newInstance(userBrivoNo.bonusesReceived)
            UserBrivoNoView.StoryType.COUNT_RATES -> RatesBannerFragment.newInstance(userBrivoNo.madeReviews)
            UserBrivoNoView.StoryType.TOP_RATED_DISHES -> {
                // Copies each rated dish into a banner Product with its id, title and photo,
                // keeping the source order; no dishes gives an empty list.
                val higlyRatedDishes: MutableList<MostRatedDishesBannerFragment.Product> = ArrayList()

                for (dish in userBrivoNo.highlyRatedDishes) {
                    higlyRatedDishes.add(MostRatedDishesBannerFragment.Product(dish.product.id, dish.product.title, dish.product.photo))
                }
                MostRatedDishesBannerFragment.newInstance(higlyRatedDishes)
            }
            UserBrivoNoView.StoryType.USUALLY_TIME_DELIVERY -> {
                val orderTime: UserBrivoNo.UsualOrderTime = userBrivoNo.usualOrderTime
                // Only the day of week and the evening flag are passed on to the banner.
                var usualOrderTime = UsuallyDeliveryTimeBannerFragment.UsuallyDeliveryTime(
                    orderTime.dayOfWeek,
                    orderTime.isEvening
                )
                 UsuallyDeliveryTimeBannerFragment.newInstance(usualOrderTime)
            }
            UserBrivoNoView.StoryType.INVAITED_FRIENDS -> BrivoNoInvaitedFriendsBannerFragment.newInstance(userBrivoNo.friendsInvited)
            // The celebrated holidays go through HolidaysMapper before they reach the banner.
            UserBrivoNoView.StoryType.COUNT_CELEBRATIONS -> CelebrationsBannerFragment.newInstance(
                HolidaysMapper.map(
                    userBrivoNo.holidaysCelebrated
                )
            )
            UserBrivoNoView.StoryType.REWARD_PREVIEW -> RewardPreviewBannerFragment()
            UserBrivoNoView.StoryType.REWARD -> {

                    // A REWARD page needs reward to be non-null, because the !! throws otherwise.
                    val reward: UserBrivoNo.Reward = userBrivoNo.reward!!
                    RewardBannerFragment.newInstance(

                        RewardBannerFragment.Reward(reward.rewardType, reward.promocode)
                    )
                }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes listBanners directly, so it must lie in 0 until getItemCount().
        return createBannerFragment(listBanners[position])
    }
}
