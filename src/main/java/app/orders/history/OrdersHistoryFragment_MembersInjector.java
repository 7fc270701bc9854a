/*
 * Static setters that inject dependencies into OrdersHistoryFragment fields by direct assignment.
 * The same p_2 type fills both appRouter and router, so each value must go through its own setter.
 */
package app.orders.history;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.order.history.OrdersHistoryFragment;
import ru.obterel.android.feature.order.history.OrdersHistoryPresenter;

import u4.b_2;

import v1.p_2;

public final class OrdersHistoryFragment_MembersInjector implements b_2<OrdersHistoryFragment> {
  public static void injectAppCache(OrdersHistoryFragment instance, AppCache appCache) {
    // There is no null check: whatever is passed is stored.
    instance.appCache = appCache;
  }
  
  public static void injectAppRouter(OrdersHistoryFragment instance, p_2 appRouter) {
    instance.appRouter = appRouter;
  }
  
  public static void injectPresenter(OrdersHistoryFragment instance, OrdersHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
  
  public static void injectRouter(OrdersHistoryFragment instance, p_2 router) {
    instance.router = router;
  }
}
