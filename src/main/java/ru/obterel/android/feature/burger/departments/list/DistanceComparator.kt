/*
 * Orders departments by rangeFromUser ascending, so the presenter lists the nearest department
 * first.
 */
package ru.obterel.android.feature.burger.departments.list

import app.catalog2.DepartmentInfoModel

class DistanceComparator : Comparator<DepartmentInfoModel> {
    override fun compare(o1: DepartmentInfoModel, o2: DepartmentInfoModel): Int {
        return compareValues(o1.rangeFromUser, o2.rangeFromUser)
    }
}
