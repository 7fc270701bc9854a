/*
 * Factory passed to viewBinding that binds FilterTagsBinding to an already inflated view.
 */
package app.ui.filterdepartments

import android.view.View
import app.ui.binding.FilterTagsBinding

internal object FilterDepartmentsBindingFactory : (View) -> FilterTagsBinding {
    override fun invoke(view: View): FilterTagsBinding {
        return FilterTagsBinding.bind(view)
    }
}
