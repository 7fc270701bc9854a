package app.chat.mvp;

public final class ChatInjector implements u4.b_2<RouterActivity>{
    public static void injectHolder(RouterActivity instance, v1.j_2 holder) {
        instance.holder = holder;
    }

    public static void injectRouter(RouterActivity instance, v1.p_2 router) {
        instance.router = router;
    }
}
