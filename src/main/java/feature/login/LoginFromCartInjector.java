package feature.login;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.login.LoginFromCartFragment;
import ru.obterel.android.feature.login.LoginFromCartPresenter;

/**
 * Static setters of the login method screen: the app cache, the activity's router (legacyRouter),
 * the flow's router and the presenter.
 */
public final class LoginFromCartInjector {
  public static void injectAppCache(LoginFromCartFragment instance, AppCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectAppRouter(LoginFromCartFragment instance, Router appRouter) {
    instance.legacyRouter = appRouter;
  }

  public static void injectRouter(LoginFromCartFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(LoginFromCartFragment instance, LoginFromCartPresenter presenter) {
    instance.presenter = presenter;
  }
}
