/*
 * Bottom sheet callback that clears the department selection each time the state changes and the
 * fragment reports the sheet as hidden. It resets both the presenter's selected department and the
 * fragment's detail panel, and it ignores sliding.
 */
package ru.obterel.android.feature.burger.departments.map

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val fragment: DepartmentsMapFragment,
    private val behavior: BottomSheetBehavior<ConstraintLayout>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, pos: Float) = Unit

    override fun onStateChanged(view: View, state: Int) {
        if (fragment.isSheetHidden(behavior)) {
            fragment.presenter.setSelectedDepartment(null)
            fragment.resetDepartmentDetails(null)
        }
    }
}
