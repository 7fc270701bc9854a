/*
 * Sets a fragment's presenter by direct field assignment, so DepartmentsListFragment must keep
 * presenter as a public field reachable from this package.
 */
package departments.view;

import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListPresenter;

import dagger.MembersInjector;

public final class DepartmentsListFragmentMembersInjector {

    public static void injectPresenter(DepartmentsListFragment instance, DepartmentsListPresenter presenter) {
        instance.presenter = presenter;
    }

}
