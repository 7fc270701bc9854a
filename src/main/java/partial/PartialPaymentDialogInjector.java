package partial;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;

/**
 * Static setters of the part-payment sheet: the app cache and the presenter.
 */
public final class PartialPaymentDialogInjector {
  public static void injectAppCache(PartialPaymentDialog instance, AppCache appCache) {
    instance.cache = appCache;
  }

  public static void injectPresenter(PartialPaymentDialog instance, PartialPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
