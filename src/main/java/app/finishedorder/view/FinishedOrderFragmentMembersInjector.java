/*
 * Static setters that write dependencies straight into a finished-order fragment's fields, one
 * setter per field.
 */
package app.finishedorder.view;

import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class FinishedOrderFragmentMembersInjector {
    public static void injectAppRouter(FinishedOrderFragment instance, Router appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectPresenter(FinishedOrderFragment instance, FinishedOrderPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Same type as the app router but a separate field, so both setters must be called.
     */
    public static void injectRouter(FinishedOrderFragment instance, Router router) {
        instance.router = router;
    }
}
