/*
 * Hands a DepartmentsMapFragment its presenter from outside instead of the fragment building one.
 */
package departments2;

import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapPresenter;

import dagger.MembersInjector;

public final class DepartmentsMapFragmentInjector {
  /**
   * Writes the field directly, so presenter must be public in the fragment.
   */
  public static void injectPresenter(DepartmentsMapFragment target, DepartmentsMapPresenter presenter) {
    target.presenter = presenter;
  }
}
