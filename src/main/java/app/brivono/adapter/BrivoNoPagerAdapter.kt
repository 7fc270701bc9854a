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

    override fun getItemCount(): Int {
        return listBanners.size
    }

    private fun createBannerFragment(type: UserBrivoNoView.StoryType): FlowChildFragment {
        return when (type) {
            UserBrivoNoView.StoryType.MAIN -> MainBannerFragment()
            UserBrivoNoView.StoryType.COUNT_ORDERS -> OrdersCountBannerFragment.newInstance(userBrivoNo.getOrdersCreated())
            UserBrivoNoView.StoryType.FAVOURITE_DISH -> {
                val favouriteDish: UserBrivoNo.FavouriteDish = userBrivoNo.getFavouriteDish()!!
                val model = BrivoNoFavouriteDishBannerFragment.FavouriteDish(
                    favouriteDish.getProduct().getName(), favouriteDish.getProduct().getImageUrl(), favouriteDish.getProduct().getDescription(), favouriteDish.getCount()
                )
                BrivoNoFavouriteDishBannerFragment.newInstance(model)
            }
            UserBrivoNoView.StoryType.COUNT_PROMOCODES -> PromocodesBannerFragment.newInstance(userBrivoNo.getPromocodesUsed())
            UserBrivoNoView.StoryType.SAVED_MONEY -> SavedMoneyBannerFragment.newInstance(userBrivoNo.getMoneySaved())
            UserBrivoNoView.StoryType.GAINED_BONUSES -> BrivoNoGainedBonusesBannerFragment.newInstance(userBrivoNo.getBonusesReceived())
            UserBrivoNoView.StoryType.COUNT_RATES -> RatesBannerFragment.newInstance(userBrivoNo.getReviewsMade())
            UserBrivoNoView.StoryType.TOP_RATED_DISHES -> {
                val higlyRatedDishes: MutableList<MostRatedDishesBannerFragment.MostRatedDish> = ArrayList()

                for (dish in userBrivoNo.getHigloRatedDishes()) {
                    higlyRatedDishes.add(MostRatedDishesBannerFragment.MostRatedDish(dish.getProduct().getName(), dish.getProduct().getImageUrl(), dish.getProduct().getDescription()))
                }
                MostRatedDishesBannerFragment.newInstance(higlyRatedDishes)
            }
            UserBrivoNoView.StoryType.USUALLY_TIME_DELIVERY -> {
                val orderTime: UserBrivoNo.OrderTime = userBrivoNo.getUsualOrderTime()
                var usualOrderTime = UsuallyDeliveryTimeBannerFragment.UsuallyDeliveryTime(
                    orderTime.dayOfWeek,
                    orderTime.isDay
                )
                 UsuallyDeliveryTimeBannerFragment.newInstance(usualOrderTime)
            }
            UserBrivoNoView.StoryType.INVAITED_FRIENDS -> BrivoNoInvaitedFriendsBannerFragment.newInstance(userBrivoNo.getInvitedFriends())
            UserBrivoNoView.StoryType.COUNT_CELEBRATIONS -> CelebrationsBannerFragment.newInstance(
                HolidaysMapper.map(
                    userBrivoNo.getHolidays()
                )
            )
            UserBrivoNoView.StoryType.REWARD_PREVIEW -> RewardPreviewBannerFragment()
            UserBrivoNoView.StoryType.REWARD -> {

                    val reward: UserBrivoNo.Reward = userBrivoNo.getReward()!!
                    RewardBannerFragment.newInstance(

                        RewardBannerFragment.Reward(reward.rewardType, reward.value)
                    )
                }
        }
    }

    override fun createFragment(position: Int): Fragment {
        return createBannerFragment(listBanners[position])
    }
}
