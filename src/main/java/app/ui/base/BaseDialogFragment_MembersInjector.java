/*
 * Fills a bottom sheet's injected fields. injectMembers takes one value from each provider and
 * writes it straight into the instance, analytics first and then the router. The static inject
 * methods each set one field and can be used on their own, and create only wraps the constructor.
 */
package app.ui.base;

import analytics.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector of the bottom-sheet dialogs (BaseBottomSheet): the analytics fan-out and the
 * main router.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseBottomSheet> {
  private final Provider<AnalyticsUtility> analyticsProvider;

  private final Provider<Router> routerProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsUtility> analyticsProvider,
      Provider<Router> routerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<BaseBottomSheet> create(Provider<AnalyticsUtility> analyticsProvider,
      Provider<Router> routerProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsProvider, routerProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheet instance) {
    // Each call asks the providers again, so whether two sheets share one object depends on how
    // the providers are bound.
    injectAnalytics(instance, analyticsProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectAnalytics(BaseBottomSheet instance, AnalyticsUtility analytics) {
    instance.utility = analytics;
  }

  public static void injectRouter(BaseBottomSheet instance, Router router) {
    instance.mainRouter = router;
  }
}
