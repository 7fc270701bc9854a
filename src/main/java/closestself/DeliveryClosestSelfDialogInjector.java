/*
 * Gives a DeliveryClosestSelfDialog its presenter by writing the dialog's field directly.
 */
package closestself;

import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog;

/**
 * Static setter of the closest pickup time sheet's presenter.
 */
public final class DeliveryClosestSelfDialogInjector {
  public static void injectPresenter(DeliveryClosestSelfDialog instance, DeliveryClosestSelfPresenter presenter) {
    // Overwrites any earlier presenter, and a null dialog throws NullPointerException.
    instance.presenter = presenter;
  }
}
