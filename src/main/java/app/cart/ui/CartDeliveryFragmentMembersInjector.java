/*
 * Assigns dependencies to a CartDeliveryFragment by writing its presenter, appRouter and router
 * fields directly.
 */
package app.cart.ui;

import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment;
import ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

/**
 * Each static method writes one field unchecked, so a null argument leaves that field null;
 * appRouter and router take separate Router values.
 */
public final class CartDeliveryFragmentMembersInjector {
  public static void injectPresenter(CartDeliveryFragment instance, CartDeliveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppRouter(CartDeliveryFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRouter(CartDeliveryFragment instance, Router router) {
    instance.router = router;
  }
}
