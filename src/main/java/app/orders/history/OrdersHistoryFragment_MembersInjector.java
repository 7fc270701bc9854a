/*
 * Static setters that inject dependencies into OrdersHistoryFragment fields by direct assignment.
 * The same Router type fills both appRouter and router, so each value must go through its own setter.
 */
package app.orders.history;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.order.history.OrdersHistoryFragment;
import ru.obterel.android.feature.order.history.OrdersHistoryPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class OrdersHistoryFragment_MembersInjector {
  public static void injectAppCache(OrdersHistoryFragment instance, AppCache appCache) {
    // There is no null check: whatever is passed is stored.
    instance.appCache = appCache;
  }
  
  public static void injectAppRouter(OrdersHistoryFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }
  
  public static void injectPresenter(OrdersHistoryFragment instance, OrdersHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
  
  public static void injectRouter(OrdersHistoryFragment instance, Router router) {
    instance.router = router;
  }
}
