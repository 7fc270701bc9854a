/*
 * Lets a DI component give the delivery-tomorrow dialog its presenter by writing the field
 * directly, so that field must be reachable from this package.
 */
package deliverytomorrow;

import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog;

/**
 * Static setter of the delivery-tomorrow sheet's presenter.
 */
public final class DeliveryTomorrowDialogInjector {
  public static void injectPresenter(DeliveryTomorrowDialog instance, DeliveryTomorrowPresenter presenter) {
    instance.presenter = presenter;
  }
}
