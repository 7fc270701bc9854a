package app.bonus.mvp;

public final class BonusDetailsInjector implements u4.b_2<ru.obterel.android.feature.bonus.details.BonusDetailsFragment>{
    public static void injectPresenter(ru.obterel.android.feature.bonus.details.BonusDetailsFragment instance, ru.obterel.android.feature.bonus.details.BonusDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(ru.obterel.android.feature.bonus.details.BonusDetailsFragment instance, v1.p_2 router) {
        instance.router = router;
    }
}
