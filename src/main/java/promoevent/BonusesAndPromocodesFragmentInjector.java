package promoevent;

import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment;

/**
 * Static setter of the bonuses and promo codes panel's presenter.
 */
public final class BonusesAndPromocodesFragmentInjector {
  public static void injectPresenter(BonusesAndPromocodesFragment instance, BonusesAndPromocodesPresenter presenter) {
    instance.presenter = presenter;
  }
}
