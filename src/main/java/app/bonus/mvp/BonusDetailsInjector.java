/*
 * Sets the presenter and Cicerone router fields of a bonus details fragment. Each method only
 * assigns its argument to the instance field.
 */
package app.bonus.mvp;

public final class BonusDetailsInjector {
    public static void injectPresenter(ru.obterel.android.feature.bonus.details.BonusDetailsFragment instance, ru.obterel.android.feature.bonus.details.BonusDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(ru.obterel.android.feature.bonus.details.BonusDetailsFragment instance, com.github.terrakok.cicerone.Router router) {
        instance.router = router;
    }
}
