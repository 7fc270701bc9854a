/*
 * Pages the departments between a list screen and a map screen in a ViewPager2. It also finds the
 * live page fragment for a department type, so callers can reach that page through
 * DepartmentCallback.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.catalog2.DepartmentInfoModel
import departments.DepartmentCallback
import ru.obterel.android.feature.burger.departments.DepartmentTypes.DepartmentType
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment

class DepartmentsPagerAdapter(fragment: Fragment, private var departments: List<DepartmentInfoModel>) : FragmentStateAdapter(fragment) {
    private val fragmentManager = fragment.childFragmentManager

    override fun getItemCount() = 2

    /**
     * Any position other than 0 yields the map page, and getItemCount limits positions to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DepartmentsListFragment.newInstance(departments)
        else -> DepartmentsMapFragment.newInstance(departments)
    }

    /**
     * Ids equal positions, so each of the two pages keeps a stable identity.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    fun findFragment(type: DepartmentType): DepartmentCallback? {
        // FragmentStateAdapter tags its fragments "f" plus the item id, so MAP becomes index 1 and
        // tag "f1". The result is null if that page was never created or does not implement
        // DepartmentCallback.
        val fragment = fragmentManager.findFragmentByTag("f" + getPageIndex(type))
        return if (fragment is DepartmentCallback) fragment else null
    }

    fun getPageIndex(type: DepartmentType) = when (type) {
        DepartmentType.LIST -> 0
        DepartmentType.MAP -> 1
    }
}
