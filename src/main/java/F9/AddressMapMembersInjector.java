/*
 * Sets dependencies on a SelectAddressOnMapFragment by writing its appRouter, router and presenter
 * fields directly. appRouter and router both take a Router, so swapping the arguments of those two
 * calls would still compile but would wire the wrong object.
 */
package F9;

import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;

import dagger.MembersInjector;
import com.github.terrakok.cicerone.Router;

public final class AddressMapMembersInjector {
  public static void injectAppRouter(SelectAddressOnMapFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(SelectAddressOnMapFragment instance,
      SelectAddressOnMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(SelectAddressOnMapFragment instance, Router router) {
    instance.router = router;
  }
}
