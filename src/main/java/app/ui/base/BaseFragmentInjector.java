/*
 * Fills the four injected fields of a BaseFragment2 from four providers. injectMembers asks each
 * provider once per call and assigns the results in a fixed order: router, cache, credential
 * store, analytics. Each static inject method writes one field directly, so the target fields must
 * be visible from this package. create is a plain factory over the constructor.
 */
package app.ui.base;

import analytics.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.obterel.android.data.cache.AppCache;
import securestore.prefs.CredentialStore;

/**
 * Members injector of BaseFragment2: the main router, the app cache (the app's preferences), the
 * credential store and the analytics fan-out.
 */
public final class BaseFragmentInjector implements MembersInjector<BaseFragment2> {
  private final Provider<Router> mainRouterProvider;

  private final Provider<AppCache> cacheProvider;

  private final Provider<CredentialStore> credentialStoreProvider;

  private final Provider<AnalyticsUtility> utilityProvider;

  /**
   * All four providers are only stored here; nothing is fetched from them until injectMembers
   * runs.
   */
  public BaseFragmentInjector(Provider<Router> mainRouterProvider, Provider<AppCache> cacheProvider,
      Provider<CredentialStore> credentialStoreProvider, Provider<AnalyticsUtility> utilityProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.cacheProvider = cacheProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<BaseFragment2> create(Provider<Router> mainRouterProvider,
      Provider<AppCache> cacheProvider, Provider<CredentialStore> credentialStoreProvider,
      Provider<AnalyticsUtility> utilityProvider) {
    return new BaseFragmentInjector(mainRouterProvider, cacheProvider, credentialStoreProvider, utilityProvider);
  }

  @Override
  public void injectMembers(BaseFragment2 instance) {
    // The assignments do not depend on one another. If a provider's get throws, the fields after
    // it in this order stay unset.
    injectRouter(instance, mainRouterProvider.get());
    injectPreferences(instance, cacheProvider.get());
    injectCredentialStore(instance, credentialStoreProvider.get());
    injectAnalytics(instance, utilityProvider.get());
  }

  public static void injectRouter(BaseFragment2 instance, Router mainRouter) {
    instance.mainRouter = mainRouter;
  }

  public static void injectPreferences(BaseFragment2 instance, AppCache cache) {
    instance.cache = cache;
  }

  public static void injectCredentialStore(BaseFragment2 instance, CredentialStore credentialStore) {
    instance.credentialStore = credentialStore;
  }

  public static void injectAnalytics(BaseFragment2 instance, AnalyticsUtility utility) {
    instance.utility = utility;
  }
}
