/*
 * Static setters that write a presenter, router or navigator holder straight into a
 * DepartmentsInfoFlowFragment field, one field per method, for a component's inject code to call.
 */
package departments;

import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoPresenter;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

/**
 * No checks: whatever is passed, null included, is stored as given.
 */
public final class DepartmentsInfoFlowFragmentInjector {
  public static void injectPresenter(DepartmentsInfoFlowFragment instance,
      DepartmentsInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(DepartmentsInfoFlowFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectHolder(DepartmentsInfoFlowFragment instance, NavigatorHolder holder) {
    instance.holder = holder;
  }
}
