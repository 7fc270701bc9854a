/*
 * Static setters that write a NavigatorHolder and a Router into fields of a PaymentFragment,
 * overwriting earlier values.
 */
package app.cart.confirmation;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class CartConfirmationViewStateInjector {
  public static void injectHolder(PaymentFragment instance,
      NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectRouter(PaymentFragment instance, Router router) {
    instance.router = router;
  }
}
