package app.chat.mvp;

public final class ChatComponentInjector implements u4.b_2<ru.obterel.android.feature.chat.ImageDialogFragment>{
    public static void injectRouter(ru.obterel.android.feature.chat.ImageDialogFragment instance, v1.p_2 router) {
        instance.imageLoader = router;
    }
}
