package app.chat.mvp;

public final class MessagesFragmentInjector implements u4.b_2<ru.obterel.android.feature.chat.MessagesFragment>{
    public static void injectPresenter(ru.obterel.android.feature.chat.MessagesFragment instance, ru.obterel.android.feature.chat.MessagesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(ru.obterel.android.feature.chat.MessagesFragment instance, v1.p_2 router) {
        instance.router = router;
    }
}
