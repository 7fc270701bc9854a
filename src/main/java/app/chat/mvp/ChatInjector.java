/*
 * Assigns a Cicerone navigator holder and a router to the matching fields of a RouterActivity.
 */
package app.chat.mvp;

public final class ChatInjector {
    public static void injectHolder(RouterActivity instance, com.github.terrakok.cicerone.NavigatorHolder holder) {
        instance.holder = holder;
    }

    public static void injectRouter(RouterActivity instance, com.github.terrakok.cicerone.Router router) {
        instance.router = router;
    }
}
