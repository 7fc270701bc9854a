/*
 * Static helpers that write a BannersPagerPresenter and a Router directly into a
 * BannerPagerFragment's fields. The two calls are independent, and values are stored as given with
 * no checks.
 */
package app.catalog.banner;

import ru.obterel.android.feature.catalog.stories.BannerPagerFragment;
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class BannerPagerFragmentMembersInjector {
    public static void injectPresenter(BannerPagerFragment instance, BannersPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(BannerPagerFragment instance, Router router) {
        instance.router = router;
    }
}
