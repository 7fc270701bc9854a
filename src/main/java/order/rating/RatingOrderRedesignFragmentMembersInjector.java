/*
 * Static methods write a presenter and a router straight into the fragment's fields, one method
 * per dependency; until each is called, that field keeps whatever value it already had.
 */
package order.rating;

import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment;
import ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class RatingOrderRedesignFragmentMembersInjector {
  public static void injectPresenter(RatingOrderRedesignFragment instance,
      RatingOrderRedesignPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(RatingOrderRedesignFragment instance, Router router) {
    instance.router = router;
  }
}
