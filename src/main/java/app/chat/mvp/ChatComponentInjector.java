/*
 * Assigns the Cicerone router to an image dialog fragment's router field.
 */
package app.chat.mvp;

public final class ChatComponentInjector {
    public static void injectRouter(ru.obterel.android.feature.chat.ImageDialogFragment instance, com.github.terrakok.cicerone.Router router) {
        instance.router = router;
    }
}
