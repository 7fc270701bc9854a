/*
 * Sets dependencies on a SelectAddressOnMapFragment by writing its appRouter, router and presenter
 * fields directly. appRouter and router both take a p_2, so swapping the arguments of those two
 * calls would still compile but would wire the wrong object.
 */
package F9;

import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;

import u4.b_2;
import v1.p_2;

public final class AddressMapMembersInjector implements b_2<SelectAddressOnMapFragment> {
  public static void injectAppRouter(SelectAddressOnMapFragment instance, p_2 appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(SelectAddressOnMapFragment instance,
      SelectAddressOnMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(SelectAddressOnMapFragment instance, p_2 router) {
    instance.router = router;
  }
}
