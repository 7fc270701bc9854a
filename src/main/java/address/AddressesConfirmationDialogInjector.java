/*
 * Injection hook that writes a presenter into an address confirmation sheet that already exists.
 */
package address;

import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog;

/**
 * Static setter of the delivery address confirmation sheet's presenter.
 */
public final class AddressesConfirmationDialogInjector {
  /**
   * Overwrites the sheet's public presenter field. Call it before the sheet uses its presenter.
   */
  public static void injectPresenter(AddressesConfirmationDialog instance, AddressesConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }
}
