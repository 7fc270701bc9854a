/*
 * Static setters that write a ChatHolder and a Router into a ScreenFragment's holder and router
 * fields, accessed directly from this package.
 */
package app.screen;

import dagger.MembersInjector;

import v1.ChatHolder;
import com.github.terrakok.cicerone.Router;

public final class AppRouterMembersInjector implements MembersInjector<ScreenFragment> {
    public static void injectHolder(ScreenFragment screenFragment, ChatHolder chatHolder) {
        screenFragment.holder = chatHolder;
    }

    public static void injectRouter(ScreenFragment screenFragment, Router router) {
        screenFragment.router = router;
    }
}
