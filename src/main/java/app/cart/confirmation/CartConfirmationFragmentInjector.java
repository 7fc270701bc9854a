/*
 * Static setters that write the appRouter, a CartConfirmationPresenter and a second Router
 * straight into fields of a given CartConfirmationFragment. Each call overwrites the field and
 * does not check for null.
 */
package app.cart.confirmation;

import com.github.terrakok.cicerone.Router;

import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;

public final class CartConfirmationFragmentInjector {
  public static void injectAppRouter(CartConfirmationFragment instance,
      Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(CartConfirmationFragment instance,
      CartConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(CartConfirmationFragment instance,
      Router router) {
    instance.router = router;
  }
}
