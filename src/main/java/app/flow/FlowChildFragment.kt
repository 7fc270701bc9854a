package app.flow

import app.ui.base.BaseFragment2
import ru.obterel.android.feature.user_year_review.flow.StoryTypeHandler

abstract class FlowChildFragment : BaseFragment2() {

    /** The story's layout; stories may give it here or override getLayoutResId. */
    protected open val layoutId: Int?
        get() = null

    override fun getLayoutResId(): Int? = layoutId

    protected fun withParentFlow(action: StoryTypeHandler.() -> Unit) {
        val parentFragment = parentFragment

        if (parentFragment is StoryTypeHandler) {
            action(parentFragment)
        }
    }

}
