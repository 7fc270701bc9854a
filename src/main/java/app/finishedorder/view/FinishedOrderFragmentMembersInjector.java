/*
 * Static setters that write dependencies straight into a finished-order fragment's fields, one
 * setter per field.
 */
package app.finishedorder.view;

import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;

import u4.b_2;

import v1.p_2;

public final class FinishedOrderFragmentMembersInjector implements b_2<FinishedOrderFragment> {
    public static void injectAppRouter(FinishedOrderFragment instance, p_2 appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectPresenter(FinishedOrderFragment instance, FinishedOrderPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Same type as the app router but a separate field, so both setters must be called.
     */
    public static void injectRouter(FinishedOrderFragment instance, p_2 router) {
        instance.router = router;
    }
}
