/*
 * Static member-injection helpers that write two Router instances and a SmsCodePresenter directly
 * into SmsFragment's appRouter, router and presenter fields.
 */
package login.sms;

import ru.obterel.android.feature.login.sms.SmsCodePresenter;
import ru.obterel.android.feature.login.sms.SmsFragment;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

public final class SmsFragmentInjector {
  /**
   * appRouter and router share the Router type, so only the method chosen decides which field
   * receives a given instance.
   */
  public static void injectAppRouter(SmsFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectRouter(SmsFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(SmsFragment instance, SmsCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
