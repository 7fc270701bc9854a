/*
 * Static setters that fill a LaunchFragment's presenter and its two Router fields, appRouter and
 * router. The fragment is in another package, so these fields must be public.
 */
package app.screen;

import ru.obterel.android.feature.launch.LaunchFragment;
import ru.obterel.android.feature.launch.LaunchPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class LaunchFragmentMembersInjector {
    /**
     * Each Router field has its own setter, so the caller chooses which instance goes into
     * appRouter and which into router.
     */
    public static void injectAppRouter(LaunchFragment launchFragment, Router router) {
        launchFragment.appRouter = router;
    }

    public static void injectPresenter(LaunchFragment launchFragment, LaunchPresenter launchPresenter) {
        launchFragment.presenter = launchPresenter;
    }

    public static void injectRouter(LaunchFragment launchFragment, Router router) {
        launchFragment.router = router;
    }
}
