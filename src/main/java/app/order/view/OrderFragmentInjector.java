package app.order.view;

import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;

import u4.b_2;

import v1.p_2;

public final class OrderFragmentInjector implements b_2<OrderFragmentRemake> {
  public static void injectPresenter(OrderFragmentRemake instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(OrderFragmentRemake instance, p_2 router) {
    instance.router = router;
  }
}
