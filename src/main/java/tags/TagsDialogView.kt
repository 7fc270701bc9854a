/*
 * View contract for the tags dialog: the tag list is kept and replayed to a reattached view, while
 * dismissal is delivered only once.
 */
package tags

import app.model2.TagItem
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TagsDialogView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTags(tags: List<TagItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()
}
