/*
 * Supplies static setters that each write one dependency straight into a field of a CartItemDialog
 * from outside its package, so those fields must be public. The methods share no state and may be
 * called in any order.
 */
package Fa;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

import securestore.prefs.CredentialStore;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class CartItemDialogInjector {
  public static void injectPresenter(CartItemDialog instance,
      CartItemPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppCache(CartItemDialog instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectCredentialStore(CartItemDialog instance,
      CredentialStore credentialStore) {
    instance.credentialStore = credentialStore;
  }

  /**
   * Two distinct Router fields exist on the dialog, appRouter and router; each setter fills only
   * its own field, so swapping them would route navigation to the wrong Router.
   */
  public static void injectAppRouter(CartItemDialog instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRouter(CartItemDialog instance, Router router) {
    instance.router = router;
  }
}
