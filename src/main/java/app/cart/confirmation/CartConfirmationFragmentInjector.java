package app.cart.confirmation;

import v1.p_2;

import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;

public final class CartConfirmationFragmentInjector implements
    u4.b_2<CartConfirmationFragment> {
  public static void injectAppRouter(CartConfirmationFragment instance,
      p_2 appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(CartConfirmationFragment instance,
      CartConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(CartConfirmationFragment instance,
      p_2 router) {
    instance.router = router;
  }
}
