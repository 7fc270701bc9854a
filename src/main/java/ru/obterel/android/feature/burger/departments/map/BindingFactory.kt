/*
 * Function object that turns an inflated view into its map layout binding via the binding class's
 * bind.
 */
package ru.obterel.android.feature.burger.departments.map

import android.view.View
import app.ui.binding.MapBinding as FragmentDepartmentsMapBinding

object BindingFactory : (View) -> FragmentDepartmentsMapBinding {

    override fun invoke(v: View) = FragmentDepartmentsMapBinding.bind(v)
}
