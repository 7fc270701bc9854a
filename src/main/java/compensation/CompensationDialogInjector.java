/*
 * Writes the router and the presenter into a CompensationDialog's fields from outside. The two
 * calls are independent and may run in either order.
 */
package compensation;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;

/**
 * Static setters of the compensation sheet: the router and the presenter.
 */
public final class CompensationDialogInjector {
  public static void injectRouter(CompensationDialog instance, Router router) {
    // Overwrites whatever router was set, and a null dialog throws NullPointerException.
    instance.router = router;
  }

  public static void injectPresenter(CompensationDialog instance, CompensationPresenter presenter) {
    instance.presenter = presenter;
  }
}
