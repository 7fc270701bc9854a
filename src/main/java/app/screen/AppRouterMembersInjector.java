/*
 * Static setters that write a ChatHolder and a Router into a ScreenFragment's holder and router
 * fields, accessed directly from this package.
 */
package app.screen;

import u4.MembersInjector;

import v1.ChatHolder;
import v1.Router;

public final class AppRouterMembersInjector implements MembersInjector<ScreenFragment> {
    public static void injectHolder(ScreenFragment screenFragment, ChatHolder chatHolder) {
        screenFragment.holder = chatHolder;
    }

    public static void injectRouter(ScreenFragment screenFragment, Router router) {
        screenFragment.router = router;
    }
}
