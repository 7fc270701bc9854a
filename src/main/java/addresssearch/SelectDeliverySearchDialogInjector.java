/*
 * Injection hook that writes a presenter into an address search sheet that already exists.
 */
package addresssearch;

import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;

/**
 * Static setter of the address search sheet's presenter.
 */
public final class SelectDeliverySearchDialogInjector {
  /**
   * Assigns the public field directly, replacing any presenter already set.
   */
  public static void injectPresenter(SelectDeliverySearchDialog instance,
      SelectDeliverySearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
