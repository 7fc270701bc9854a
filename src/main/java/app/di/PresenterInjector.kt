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

/**
 * The stories' component, built on the activity component: the activity's router and the
 * application component's promo and user APIs and schedulers.
 */
class StoriesComponent(private val activityComponent: ActivityComponent) : PresenterInjector {
    private val graph: ApplicationComponent get() = activityComponent.applicationComponent()

    override fun inject(fragment: BannerPagerFragment) {
        fragment.presenter = ru.obterel.android.feature.catalog.stories.BannersPagerPresenter()
        fragment.router = activityComponent.router()
    }

    override fun inject(fragment: BannerFragment) {
        fragment.appRouter = activityComponent.router()
        fragment.presenter = ru.obterel.android.feature.catalog.stories.BannerNewPresenter(
            graph.appCache(), graph.credentialStore(),
            app.checkout3.PromoPageUseCase(graph.promoApi(), graph.executionThread(), graph.postExecutionThread()),
            mapper.BannerMapper()
        )
    }

    override fun inject(fragment: UserBrivoNoFragment) {
        fragment.presenter = ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter(
            usecase.GetUserBrivoNoUseCase(graph.userApi())
        )
    }
}
