package departments;

import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoPresenter;

import u4.b_2;

import v1.j_2;
import v1.p_2;

public final class DepartmentsInfoFlowFragmentInjector implements b_2<DepartmentsInfoFlowFragment> {
  public static void injectPresenter(DepartmentsInfoFlowFragment instance,
      DepartmentsInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(DepartmentsInfoFlowFragment instance, p_2 router) {
    instance.router = router;
  }

  public static void injectHolder(DepartmentsInfoFlowFragment instance, j_2 holder) {
    instance.holder = holder;
  }
}
