/*
 * View contract for the catalog sort dialog: the sort list with its current choice is kept and
 * replayed when the view reattaches, while closing runs only once.
 */
package sortview

import app.model2.CatalogSortModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SortCatalogView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSortList(sortList: List<CatalogSortModel>, currentSortModel: CatalogSortModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()
}
