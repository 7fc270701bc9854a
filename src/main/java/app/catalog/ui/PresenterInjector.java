/*
 * Writes the supplied presenter straight into the dialog's presenter field, which is therefore
 * public because the dialog lives in a different package.
 */
package app.catalog.ui;

import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog;
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter;
import dagger.MembersInjector;

public final class PresenterInjector {
    public static void injectPresenter(CartAdditionalDialog cartAdditionalDialog, CartDeliveryAdditionalPresenter cartDeliveryAdditionalPresenter) {
        cartAdditionalDialog.presenter = cartDeliveryAdditionalPresenter;
    }
}
