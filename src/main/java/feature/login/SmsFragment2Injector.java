package feature.login;

import analytics.AnalyticsUtility;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

/**
 * Static setters of the login flow container: the flow's router and navigator holder, and the
 * analytics fan-out.
 */
public final class SmsFragment2Injector {
  public static void injectRouter(SmsFragment2 instance, Router router) {
    instance.router = router;
  }

  public static void injectHolder(SmsFragment2 instance, NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectAnalytics(SmsFragment2 instance, AnalyticsUtility analyticsUtility) {
    instance.analyticsUtility = analyticsUtility;
  }
}
