package delivery;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment;
import ru.obterel.android.feature.address.SelectDeliveryFlowPresenter;

/**
 * Static setters of the delivery setup flow container: the app cache, the flow's router and
 * navigator holder, and the presenter.
 */
public final class DeliveryFlowFragmentInjector {
  public static void injectAppCache(SelectDeliveryFlowFragment instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectRouter(SelectDeliveryFlowFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectHolder(SelectDeliveryFlowFragment instance, NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectPresenter(SelectDeliveryFlowFragment instance,
      SelectDeliveryFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
