/*
 * Assigns dependencies to a CartDeliveryFragment by writing its presenter, appRouter and router
 * fields directly.
 */
package app.cart.ui;

import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment;
import ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter;

import u4.b_2;

import v1.p_2;

/**
 * Each static method writes one field unchecked, so a null argument leaves that field null;
 * appRouter and router take separate p_2 values.
 */
public final class CartDeliveryFragmentMembersInjector implements b_2<CartDeliveryFragment> {
  public static void injectPresenter(CartDeliveryFragment instance, CartDeliveryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppRouter(CartDeliveryFragment instance, p_2 appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRouter(CartDeliveryFragment instance, p_2 router) {
    instance.router = router;
  }
}
