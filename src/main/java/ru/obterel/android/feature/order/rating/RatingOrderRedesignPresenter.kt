/*
 * Drives the order rating screen. On first view attach it loads the order by orderId, maps its
 * products into editable rating components, and keeps the tips info and score detail options. The
 * view reports the overall score, recommendation flag, feedback text, checked options and
 * component ratings through setters that only change presenter state. Submitting needs a score
 * above zero and sends rated components and checked options in one request. setOrderId has to run
 * before the view is first attached, because loadOrder reads orderId at that point and would
 * otherwise request order 0.
 */
package ru.obterel.android.feature.order.rating

import analytics.AnalyticsUtility
import analytics.UserAction
import callback.ResultCallback
import mapper.RatingMapper
import app.model2.Order
import app.model2.RatingProduct
import moxy.InjectViewState
import app.rating.RatingOrderScoreModel
import ratingview.RatingOrderView
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import app.order.usecase.GetOrderByIdUseCase
import app.order.usecase.SubmitScoreUseCase

@InjectViewState
class RatingOrderRedesignPresenter(
    private val getOrderUseCase: GetOrderByIdUseCase,
    private val scoreUseCase: SubmitScoreUseCase,
    private val ratingMapper: RatingMapper,
    private val utility: AnalyticsUtility,
) : BasePresenter<RatingOrderView>() {

    private var orderId: Int = 0
    private var score: Int = 0
    private var recommended: Boolean = false
    private var orderRating: Order.TipsInfo? = null
    private var feedback: String = ""
    private var components: List<RatingOrderScoreModel> = emptyList()
    /**
     * Filled from the loaded order's score details with addAll, so each successful load appends.
     * setOptionChecked replaces entries in place.
     */
    private val options: MutableList<Order.OrderScoreDetail> = mutableListOf()

    private fun loadOrder() {
        viewState.showLoading(true)
        getOrderUseCase.execute(
            object : ResultCallback<Order>() {
                override fun onSuccess(t: Order) {
                    val ratingComponents = t.products.map {
                        ratingMapper.mapProduct(it)
                    }
                    orderRating = t.tipsInfo
                    components = ratingComponents
                    // A null orderScore or null details leaves options unchanged.
                    t.orderScore?.details?.let(options::addAll)
                    viewState.showDishScores(ratingComponents)
                    viewState.showOrder(t)
                    viewState.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showErrorMessage(e.message)
                    viewState.showLoading(false)
                }
            },
            GetOrderByIdUseCase.GetOrderParams(orderId, true, false)
        )
    }

    fun showOrderRating() {
        // Does nothing until a load has succeeded with an order that has tips info.
        orderRating?.let(viewState::showVelroVio)
    }

    // Top-level items followed by their nested components, keeping only the rated ones
    private fun buildRatingItems(): List<RatingProduct> {
        return components
            .plus(components.flatMap { it.components })
            .filter { it.rating > 0.0f }
            .map(ratingMapper::mapToRatingProduct)
    }

    private fun buildSubmitParams(): SubmitScoreUseCase.SubmitScoreParams {
        val ratingItems = buildRatingItems()
        // Only options whose score flag is true are sent. A whitespace-only comment is trimmed to
        // an empty string.
        val scoreParams = Order.OrderScore(
            score = score,
            comment = feedback.trim(),
            details = options.filter(Order.OrderScoreDetail::score),
            paymentTypes = emptyList(),
            feedback = recommended
        )
        return SubmitScoreUseCase.SubmitScoreParams(
            orderId = orderId,
            ratings = ratingItems,
            orderScore = scoreParams
        )
    }

    private fun submitRating() {
        // The loading flag is reset only on error. On success the view is told the rating was
        // sent.
        viewState.setSubmitLoading(true)
        scoreUseCase.execute(
            object : ResultCallback<Order>() {
                override fun onSuccess(t: Order) {
                    logSendOrderRate()
                    viewState.onRatingSent(orderId)
                }

                override fun onError(e: Throwable) {
                    viewState.showErrorMessage(e.message)
                    viewState.setSubmitLoading(false)
                }
            },
            buildSubmitParams()
        )
    }

    private fun logSendOrderRate() = utility.reportButtonClick(UserAction.SEND_ORDER_RATE)

    fun showPositiveOptions() {
        // The type must match exactly, so options of any other type show in neither list.
        viewState.showDetailsScores(options.filter { it.type == "positive" })
    }

    fun showNegativeOptions() {
        viewState.showDetailsScores(options.filter { it.type == "negative" })
    }

    fun setFeedback(feedBack: String) {
        feedback = feedBack
    }

    fun setOptionChecked(isChecked: Boolean, id: Int) {
        // An unknown id is ignored. The element is swapped for a copy with the new score flag.
        val index = options.indexOfFirst { id == it.id }
        if (index >= 0) {
            options[index] = options[index].copy(score = isChecked)
        }
    }

    fun changeComponentRating(rating: Float, itemIndex: Int) {
        // itemIndex indexes the top-level list and throws if out of range. Inside run, components,
        // title and isGroup refer to the item's own members. So a group with children rated 4.0
        // opens the dialog with a new list of the same child items, while a rating of 5.0 does
        // not.
        components[itemIndex].run {
            this.rating = rating
            if (isGroup && components.isNotEmpty() && rating < MAX_RATING) {
                viewState.showComponentsDialog(title, ArrayList(components))
            }
        }
    }

    fun setScore(rating: Int) {
        score = rating
    }

    fun setRecommended(state: Boolean) {
        recommended = state
    }

    fun setOrderId(id: Int) {
        orderId = id
    }

    fun onSubmitClicked() {
        // The default score of 0 shows a message instead of submitting.
        if (score > 0) {
            submitRating()
        } else {
            viewState.showMessage(R.string.order_rating_message)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
    }

    companion object {

        private const val MAX_RATING = 5
    }
}
