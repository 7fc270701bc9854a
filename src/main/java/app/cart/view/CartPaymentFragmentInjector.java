/*
 * Static setters that assign appRouter, presenter and router straight into a CartPaymentFragment's
 * fields. The two Router parameters go to different fields, so passing them in the wrong order
 * goes unnoticed here.
 */
package app.cart.view;

import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class CartPaymentFragmentInjector {
  public static void injectAppRouter(CartPaymentFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(CartPaymentFragment instance, CartPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(CartPaymentFragment instance, Router router) {
    instance.router = router;
  }
}
