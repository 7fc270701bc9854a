/*
 * Loads one finished order by its id and gives the view its cart products, gifts, add-ons and
 * payment state, then handles repeating, cancelling and rating the order. setOrderId must run
 * before the first view attach, because onFirstViewAttach starts the load with the stored id. A
 * successful load caches the order, which repeatOrder and showOnlinePayment need; until then both
 * return without doing anything. The payment type is fetched only after the order arrives, and it
 * sets the field that decides whether the online cancel dialog opens.
 */
package ru.obterel.android.feature.order.finished

import callback.ResultCallback
import app.finishedorder.view.FinishedOrderView
import mapper.CartItemMapper
import app.catalog2.OrderProductModel
import app.checkout.CachePaymentType
import app.model2.AdditionalProducts
import app.model2.CartItem
import app.model2.Order
import app.model2.PaymentMethods
import app.model2.SuccessRepeatOrder
import app.model2.ValidationAction
import cart2.GetCacheUseCase
import cart2.RepeatOrderUseCase
import app.order.usecase.GetOrderByIdUseCase
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import mapper.AdditionalsMapper
import mapper.ProductDetailMapper

@InjectViewState
class FinishedOrderPresenter(
	private val getOrderByIdUseCase: GetOrderByIdUseCase,
	private val repeatUseCase: RepeatOrderUseCase,
	private val additionalsMapper: AdditionalsMapper,
	private val productMapper: ProductDetailMapper,
	private val getPaymentType: GetCacheUseCase,
) : BasePresenter<FinishedOrderView>() {

	private var orderId = 0
	private var order: Order? = null
	private val cartItems = mutableListOf<CartItem>()
	private var paymentType = PaymentMethods.PaymentMethod.UNDEFINED

	/**
	 * Expands each gift into one entry per unit, so a gift with quantity 3 yields three identical
	 * models and a quantity of zero adds none.
	 */
	private fun mapGifts(gifts: List<Order.Product>): List<OrderProductModel> {
		val pr = mutableListOf<Order.Product>()
		gifts.forEach {
			for (i in 0 until it.quantity.toInt()) {
				pr.add(it)
			}
		}

		return productMapper.mapProducts(pr)
	}

	private fun loadPaymentType(order: Order) {
		getPaymentType.execute(object : ResultCallback<CachePaymentType>() {
			override fun onSuccess(paymentType: CachePaymentType) {
				this@FinishedOrderPresenter.paymentType = paymentType.type

				if (paymentType.type == PaymentMethods.PaymentMethod.ONLINE &&
					order.isCancelled) {
					viewState.setupCancelChip()
				}
			}

			// Failures are ignored and paymentType stays UNDEFINED, so showOnlinePayment then
			// shows nothing.
			override fun onError(e: Throwable) {
			}

		}, Unit)
	}

	private fun loadOrder() {
		viewState.setLoading(true)

		getOrderByIdUseCase.execute(object : ResultCallback<Order>() {
			override fun onSuccess(order: Order) {
				this@FinishedOrderPresenter.order = order

				// Drops add-on products first (a null isAdditional counts as not an add-on), then
				// splits the rest into non-gift cart products and gifts. Add-ons are shown
				// separately from additionalProducts.
				val (productsCart, productsGift) = order.products
					.filter { it.isAdditional != true }
					.partition { !it.isGift }

				viewState.showOrder(order, productMapper.mapProducts(productsCart))
				viewState.showProducts(mapGifts(productsGift))
				viewState.setLoading(false)

				loadPaymentType(order)
				showAdditionals(order.additionalProducts)
			}

			override fun onError(e: Throwable) {
				viewState.showError(e)
				viewState.setLoading(false)
			}
		}, GetOrderByIdUseCase.GetOrderParams(orderId, true, true))
	}

	private fun showAdditionals(items: List<AdditionalProducts>) {
		val models = additionalsMapper.mapAdditionals(items)
		viewState.showAdditionals(models)
	}

	fun setOrderId(orderId: Int) {
		this.orderId = orderId
	}

	fun repeatOrder(isReplaceCart: Boolean, isRemoveItems: Boolean = false) {
		val order = order ?: return
		viewState.setLoading(true)
		val orderProducts = ArrayList(order.products)

		// The loop walks the original list while removing from the copy, so the removal never
		// disturbs the iteration. The copy then replaces order.products, which changes the cached
		// order for later calls.
		if (isRemoveItems) {
			for (product in order.products) {
				for (cartItem in cartItems) {
					if (product.id == cartItem.id) {
						orderProducts.remove(product)
					}
				}
			}
			order.products = orderProducts
		}

		repeatUseCase.execute(object : ResultCallback<SuccessRepeatOrder>() {
			override fun onSuccess(model: SuccessRepeatOrder) {
				viewState.setLoading(false)
				// Shadows the cartItems field. Any stop-listed items are shown before the screen
				// closes.
				val cartItems = model.stopList

				if (!cartItems.isNullOrEmpty()) {
					val mapped = cartItems.map { CartItemMapper.map(it) }

					viewState.showStopList(mapped)
				}

				viewState.goBack()
			}

			override fun onError(e: Throwable) {
				viewState.setLoading(false)
				viewState.showError(e)
			}
		}, RepeatOrderUseCase.Params(isReplaceCart, order.id.toString(), action = ValidationAction.REMOVE))
	}

	fun showOnlinePayment() {
		val order = this@FinishedOrderPresenter.order ?: return

		// The payable sum is the amount minus the discount, with a missing discount counted as
		// zero, so 500 minus 50 gives 450.
		if (paymentType == PaymentMethods.PaymentMethod.ONLINE) {
			viewState.showCancelDialog(
				order.id,
				order.amount - (order.discountAmount ?: 0F),
				order.departmentContacts?.phone ?: "",
				true
			)
		}
	}

	fun rateOrder(rating: Float) {
		// The id stays 0 until setOrderId runs, so no rating dialog opens before then.
		if (orderId > 0) {
			viewState.showRatingDialog(orderId, rating)
		}
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadOrder()
	}
}
