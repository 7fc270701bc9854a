/*
 * Static helpers that write a presenter and a router straight into a SelectCityDialog's fields.
 * Because the dialog lives in another package, those fields must be public.
 */
package app.address.city;

import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class SelectCityDialogMembersInjector {
    public static void injectPresenter(SelectCityDialog instance, SelectCityPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(SelectCityDialog instance, Router router) {
        instance.router = router;
    }
}
