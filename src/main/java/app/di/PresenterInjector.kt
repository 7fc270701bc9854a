package app.di

import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

/**
 * The promo stories' component: the stories pager, its promo pages and the year-in-review page.
 */
interface PresenterInjector {
    fun inject(fragment: BannerPagerFragment)

    fun inject(fragment: BannerFragment)

    fun inject(fragment: UserBrivoNoFragment)
}
