/*
 * Static setter that writes the presenter straight into a CartChangeRedesignDialog. Because the
 * dialog sits in another package, that field must be public, and it stays unset until this runs.
 */
package app.cart.view;

import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog;

import dagger.MembersInjector;

public final class CartChangeRedesignDialogInjector {
  public static void injectPresenter(CartChangeRedesignDialog instance, CartChangePresenter presenter) {
    instance.presenter = presenter;
  }
}
