package app.di

import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment

/**
 * The restaurants flow's component: the flow container with its list and map screens.
 */
interface DepartmentsComponent {
    fun inject(fragment: DepartmentsListFragment)

    fun inject(fragment: DepartmentsInfoFlowFragment)

    fun inject(fragment: DepartmentsMapFragment)
}
