/*
 * Field injection for SelectCityFragment: injectPresenter and injectRouter each write one field
 * directly on the given instance. Neither depends on the other, so they can be called in either
 * order.
 */
package app.address.city;

import ru.obterel.android.feature.address.screen.city.SelectCityFragment;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class SelectCityFragmentMembersInjector {


    public static void injectPresenter(SelectCityFragment instance,
                                       SelectCityPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectRouter(SelectCityFragment instance, Router router) {
        instance.router = router;
    }
}
