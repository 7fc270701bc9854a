/*
 * Static helpers that store a Router and a BannerNewPresenter straight into a BannerFragment's
 * fields. Each assignment stands alone, and whatever is passed, including null, is stored
 * unchecked.
 */
package app.catalog.banner;

import ru.obterel.android.feature.catalog.stories.BannerFragment;
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class BannerFragmentMembersInjector {
    public static void injectAppRouter(BannerFragment instance, Router appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectPresenter(BannerFragment instance, BannerNewPresenter presenter) {
        instance.presenter = presenter;
    }
}
