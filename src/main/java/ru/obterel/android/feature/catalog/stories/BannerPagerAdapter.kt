/*
 * Supplies ViewPager2 pages from an int array. Each item is a promo page id that becomes a
 * BannerFragment, except an item equal to UserBrivoNoFragment.FLOW_SEED, which becomes a
 * UserBrivoNoFragment.
 */
package ru.obterel.android.feature.catalog.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

class BannerPagerAdapter(
    fa: Fragment,
    private val items: IntArray
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        if (items[position] == UserBrivoNoFragment.FLOW_SEED) return UserBrivoNoFragment()
        val pageId = items[position]
        return BannerFragment.create(pageId)
    }
}
