/*
 * Assigns the presenter and the Cicerone router to a messages fragment's fields. Each method is a
 * plain field assignment with no checks.
 */
package app.chat.mvp;

public final class MessagesFragmentInjector {
    public static void injectPresenter(ru.obterel.android.feature.chat.MessagesFragment instance, ru.obterel.android.feature.chat.MessagesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(ru.obterel.android.feature.chat.MessagesFragment instance, com.github.terrakok.cicerone.Router router) {
        instance.router = router;
    }
}
