/*
 * Static helpers each write one dependency straight into a field of a MainTabsFragment instance.
 * They keep no state and need no order among themselves. The fragment lives in another package, so
 * every field written here must be public.
 */
package app.resources;

import ru.obterel.android.MainTabsFragment;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.presenter.BurgerMenuPresenter;

import securestore.prefs.CredentialStore;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class MainTabsFragmentMembersInjector {
  /**
   * No null check is made: a null router is stored as given and replaces any earlier value, as in
   * every setter below.
   */
  public static void injectRouter(MainTabsFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectBurgerMenuPresenter(MainTabsFragment instance,
      BurgerMenuPresenter burgerMenuPresenter) {
    instance.burgerMenuPresenter = burgerMenuPresenter;
  }

  public static void injectAppCache(MainTabsFragment instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectHolder(MainTabsFragment instance, NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectCredentialStore(MainTabsFragment instance,
      CredentialStore credentialStore) {
    instance.credentialStore = credentialStore;
  }
}
