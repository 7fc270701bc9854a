/*
 * Fills a BaseFragment's router and analytics fields. injectMembers takes one value from each
 * provider per call and assigns them, router first, through the two static inject methods, which
 * may also be called alone.
 */
package app.ui.base;

import analytics.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector of the container screens (BaseFragment): the activity's router and the
 * analytics fan-out.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<AnalyticsUtility> analyticsProvider;

  /**
   * The providers are only kept here; get is not called until injection.
   */
  public BaseFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<AnalyticsUtility> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Router> routerProvider,
      Provider<AnalyticsUtility> analyticsProvider) {
    return new BaseFragment_MembersInjector(routerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectRouter(BaseFragment instance, Router router) {
    // Here the router goes into the appRouter field, while the other injectors in this package
    // write theirs to mainRouter.
    instance.appRouter = router;
  }

  public static void injectAnalytics(BaseFragment instance, AnalyticsUtility analytics) {
    instance.utility = analytics;
  }
}
