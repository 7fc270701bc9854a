/*
 * Static setters that write a ChatHolder and a Router into a ScreenFragment's holder and router
 * fields, accessed directly from this package.
 */
package app.screen;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class AppRouterMembersInjector {
    public static void injectHolder(ScreenFragment screenFragment, NavigatorHolder chatHolder) {
        screenFragment.holder = chatHolder;
    }

    public static void injectRouter(ScreenFragment screenFragment, Router router) {
        screenFragment.router = router;
    }
}
