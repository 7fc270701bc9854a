/*
 * Sets the presenter field of CancelOrderDialog directly and without checks, for a component's
 * inject code to call.
 */
package order;

import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter;

import dagger.MembersInjector;

public final class CancelOrderDialogInjector {
  public static void injectPresenter(CancelOrderDialog instance,
      CancelOrderDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
