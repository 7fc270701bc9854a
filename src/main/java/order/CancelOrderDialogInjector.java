package order;

import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter;

import u4.b_2;

public final class CancelOrderDialogInjector implements b_2<CancelOrderDialog> {
  public static void injectPresenter(CancelOrderDialog instance,
      CancelOrderDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
