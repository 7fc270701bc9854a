/*
 * Moxy view contract for progress, an UploadedImageModel and a finished flag; each method keeps
 * only its latest call in the view state, which is replayed to a reattached view.
 */
package app.promo.view

import app.catalog2.UploadedImageModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface OrderStatusView: MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showModel(model: UploadedImageModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFinished(isFinished: Boolean)
}
