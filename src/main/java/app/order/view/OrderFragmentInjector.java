/*
 * Sets the presenter and router fields of an OrderFragmentRemake from outside that class, with one
 * static method for each dependency.
 */
package app.order.view;

import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class OrderFragmentInjector {
  /**
   * The direct assignment compiles only if the field is public, because OrderFragmentRemake is in
   * another package.
   */
  public static void injectPresenter(OrderFragmentRemake instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(OrderFragmentRemake instance, Router router) {
    instance.router = router;
  }
}
