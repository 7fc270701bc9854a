package sbppayment;

import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog;

/**
 * Static setter of the SBP payment sheet's presenter.
 */
public final class SbpPaymentDialogInjector {
  public static void injectPresenter(SbpPaymentDialog instance, SbpPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
