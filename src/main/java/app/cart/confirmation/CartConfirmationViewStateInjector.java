package app.cart.confirmation;

import v1.j_2;
import v1.p_2;

public final class CartConfirmationViewStateInjector implements u4.b_2<PaymentFragment> {
  public static void injectHolder(PaymentFragment instance,
      j_2 holder) {
    instance.holder = holder;
  }

  public static void injectRouter(PaymentFragment instance, p_2 router) {
    instance.router = router;
  }
}
