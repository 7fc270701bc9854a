package ru.obterel.android.feature.catalog.screens.home

import app.api.CartApi
import app.api.SessionApi
import app.api.UserApi
import app.catalog3.UserBonusesModel
import app.checkout3.GetStoriesUseCase
import app.checkout2.CheckoutView
import app.checkout4.GetCityNameByIdUseCase
import app.mapper2.CatalogMapper
import app.model2.Cart
import app.model2.CartItem
import app.model2.CatalogSortModel
import app.model2.CategoryWithItems
import app.model2.Banners
import app.model2.Delivery
import app.model2.Order
import app.model2.ScoreOrderInfo
import app.model2.ScoreOrderInfo2
import app.model3.CatalogItemAdapterModel
import app.network.ErrorLogger
import app.order.usecase.GetScoreOrderInfoUseCase
import app.order.usecase.OrdersSubject
import app.snackbar.toStop
import app.usecase3.GetWelcomeBonusesUseCase
import callback.ResultCallback
import catalog.sorting.SortedCatalogUseCase
import catalog.sorting.TagAssignmentUseCase
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import usecase.GetUserBrivoNoUseCase

/**
 * The home catalog: categories with their products (menu/catalog, kept in the catalog cache and
 * sorted by the chosen sort), the cart counts on the cards, the city and address of the cart and
 * its delivery time; above the catalog the stories (info/banners, with the year in review when the
 * user has one), the current orders (the orders socket), the user's bonuses with the welcome-bonus
 * sheet, and the prompt to rate the last delivered order (orders/scoreOrderInfo). The loader stays
 * on until every [LoadingTask] has completed.
 */
@InjectViewState
class HomePresenter @Inject internal constructor(
    private val sortedCatalogUseCase: SortedCatalogUseCase,
    private val tagAssignmentUseCase: TagAssignmentUseCase,
    private val cartRepository: CartApi,
    private val getCityNameByIdUseCase: GetCityNameByIdUseCase,
    private val catalogMapper: CatalogMapper,
    private val getStoriesUseCase: GetStoriesUseCase,
    private val getUserBrivoNoUseCase: GetUserBrivoNoUseCase,
    private val ordersSubject: OrdersSubject,
    private val getWelcomeBonusesUseCase: GetWelcomeBonusesUseCase,
    private val getScoreOrderInfoUseCase: GetScoreOrderInfoUseCase,
    private val userRepository: UserApi,
    private val settingsRepository: SessionApi,
    private val appCache: AppCache
) : BasePresenter<CheckoutView>() {

    /** The parts of the screen loaded on start. */
    enum class LoadingTask { CATALOG, CITY_NAME }

    /** Tracks the running loads; the loader is hidden when the last one completes. */
    inner class LoadingProcesses {
        private val running = mutableSetOf<LoadingTask>()

        fun startProcess(task: LoadingTask) {
            running += task
            viewState.showLoader(true)
        }

        fun completeProcess(task: LoadingTask) {
            running -= task
            if (running.isEmpty()) {
                viewState.showLoader(false)
                viewState.setRefreshing(false)
            }
        }

        fun isLoading() = running.isNotEmpty()
    }

    val loadingProcesses = LoadingProcesses()

    private var catalogDisposable: Disposable? = null
    private var cart: Cart? = null
    private var catalog: List<CategoryWithItems> = emptyList()
    private var subcategorySort: Map<Int, Int> = emptyMap()
    private var cityId: Int? = null
    private var categoryToOpen: Int? = null
    private var productToOpen: Int? = null

    /** The category and product to show once the catalog is there (a deep link into the catalog). */
    fun setInitialItem(categoryId: Int?, productId: Int?) {
        categoryToOpen = categoryId
        productToOpen = productId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeCart()
        loadCatalog()
        loadStories()
        observeOrders()
        loadBonuses()
        loadScoreOrderInfo()
    }

    /** The promo pages of info/banners; the year in review joins them when the server offers it and has one for the user. */
    private fun loadStories() {
        getStoriesUseCase.execute(object : ResultCallback<Banners>() {
            override fun onSuccess(banners: Banners) {
                val stories = banners.promoPages.orEmpty()
                viewState.showStories(stories, false)
                addDisposable(
                    settingsRepository.getSettings()
                        .flatMap { settings -> if (settings.isHasBrivoNo) getUserBrivoNoUseCase.execute().map { true } else Single.just(false) }
                        .applySchedulers()
                        // a guest, or a user without a year in review, keeps the promo pages alone
                        .subscribeBy(onError = { }, onSuccess = { hasUserBrivoNo -> if (hasUserBrivoNo) viewState.showStories(stories, true) })
                )
            }

            override fun onError(e: Throwable) = ErrorLogger.log(e)
        }, null)
    }

    /** The user's current orders as the orders socket brings them. */
    private fun observeOrders() {
        ordersSubject.observeOrders(object : Observer<List<Order>> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(orders: List<Order>) {
                viewState.showOrders(orders.filter { !it.isCancelled })
            }

            override fun onError(e: Throwable) = ErrorLogger.log(e)

            override fun onComplete() = Unit
        })
    }

    /** The user's bonuses, and once the welcome bonus of a new bonus card. A guest has neither. */
    private fun loadBonuses() {
        addDisposable(
            userRepository.user.zipWith(settingsRepository.getSettings()) { user, settings ->
                UserBonusesModel(settings.bonusSystemSettings?.enabled == true, user.bonusCard?.bonuses.orEmpty(), user.bonusCard?.code != null)
            }
                .applySchedulers()
                .subscribeBy(onError = { }, onSuccess = { viewState.showScoreModel(it) })
        )
        if (appCache.isWelcomeBonusShowed) return
        addDisposable(
            getWelcomeBonusesUseCase.getWelcomeBonus()
                .applySchedulers()
                // no card, or no welcome bonus on it: no sheet
                .subscribeBy(onError = { }, onSuccess = { (amount, percent) -> viewState.showBonuses(percent, amount) })
        )
    }

    /** The last delivered order not yet rated, if any, is offered for rating. */
    private fun loadScoreOrderInfo() {
        getScoreOrderInfoUseCase.execute(object : ResultCallback<ScoreOrderInfo2>() {
            override fun onSuccess(info: ScoreOrderInfo2) {
                info.orderInfo?.takeIf { info.canScoreOrder }?.let { showScoreOrderInfo(it) }
            }
        }, null)
    }

    /** Pull to refresh: the cart is asked again and the catalog stream started anew. */
    fun refresh() {
        viewState.setRefreshing(true)
        loadCatalog()
        addDisposable(
            cartRepository.updateCart(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { ErrorLogger.log(it) }, onSuccess = { onCartChanged(it) })
        )
    }

    private fun loadCatalog() {
        loadingProcesses.startProcess(LoadingTask.CATALOG)
        catalogDisposable?.dispose()
        catalogDisposable = sortedCatalogUseCase.observeSortedCatalog()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { (categories, _: CatalogSortModel, sort) ->
                    catalog = categories
                    subcategorySort = sort
                    renderCatalog()
                    loadingProcesses.completeProcess(LoadingTask.CATALOG)
                    openInitialItem()
                },
                onError = {
                    loadingProcesses.completeProcess(LoadingTask.CATALOG)
                    viewState.showEmptyState(true)
                    viewState.showError(it)
                }
            ).also { addDisposable(it) }
    }

    private fun renderCatalog() {
        val cartItems = cart?.items ?: emptyList()
        val models = catalog
            .filter { it.items.isNotEmpty() }
            .map { catalogMapper.buildCatalog(it, subcategorySort, cartItems) }
        viewState.showEmptyState(models.isEmpty())
        viewState.showCategories(models.map { it.category })
        viewState.submitCatalog(models)
    }

    private fun openInitialItem() {
        if (categoryToOpen == null && productToOpen == null) return
        viewState.showProductCategory(categoryToOpen, productToOpen)
        categoryToOpen = null
        productToOpen = null
    }

    private fun observeCart() {
        addDisposable(
            cartRepository.getCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { ErrorLogger.log(it) }, onSuccess = { onCartChanged(it) })
        )
        cartRepository.subscribeToCart(object : Observer<Cart> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(value: Cart) {
                AndroidSchedulers.mainThread().scheduleDirect { onCartChanged(value) }
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
            }

            override fun onComplete() = Unit
        })
    }

    private fun onCartChanged(newCart: Cart) {
        val oldCart = cart
        cart = newCart
        viewState.showCart(newCart)
        // The first cart shown: lines beyond what the restaurant still has go to the stop-list sheet
        if (oldCart == null) StopListDialogReference(this)(newCart.items.filter { item -> item.maxQuantity?.let { item.quantity > it } == true })
        if (catalog.isNotEmpty()) renderCatalog()

        if (oldCart == null || oldCart.cityId != newCart.cityId) loadCityName(newCart)
        if (oldCart?.address != newCart.address || oldCart?.type != newCart.type) {
            val address = newCart.address
            viewState.showAddress(address?.street.orEmpty(), address?.house.orEmpty())
        }
        if (oldCart?.deliveryDate != newCart.deliveryDate || oldCart?.deliveryInterval != newCart.deliveryInterval ||
            oldCart?.type != newCart.type
        ) {
            viewState.showDeliveryInfo(newCart.type, newCart.deliveryDate, newCart.deliveryInterval, newCart.displayTimeZone)
        }
    }

    private fun loadCityName(cart: Cart) {
        val id = cart.cityId ?: return
        cityId = id
        loadingProcesses.startProcess(LoadingTask.CITY_NAME)
        getCityNameByIdUseCase.execute(
            CityNameCallback({ name -> viewState.showCity(name, cart.type == Delivery.DeliveryType.SELF) }, this),
            id
        )
    }

    /** The delivery-time modal for the cart's current delivery. */
    fun onDeliveryTimeClicked() {
        val cart = cart ?: return
        viewState.showDeliveryTime(cart.type, cart.deliveryDate, cart.deliveryInterval, cart.displayTimeZone)
    }

    fun onAddItem(item: CatalogItemAdapterModel) {
        addDisposable(
            cartRepository.addItemWithComments(catalogMapper.toCartItem(item).let { it.copy(quantity = it.quantity + it.countStep) }, emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { viewState.showError(it) }, onSuccess = { onCartChanged(it) })
        )
    }

    fun onRemoveItem(item: CatalogItemAdapterModel) {
        addDisposable(
            cartRepository.addItemWithComments(catalogMapper.toCartItem(item).let { it.copy(quantity = it.quantity - it.countStep) }, emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { viewState.showError(it) }, onSuccess = { onCartChanged(it) })
        )
    }

    /** A subcategory chip: its tag filters the category, null clears the filter. */
    fun onTagClicked(categoryId: Int, tagId: Int?) {
        addDisposable(
            tagAssignmentUseCase.assignTagToCategory(categoryId, tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { viewState.showError(it) })
        )
    }

    /** Items that the restaurant can no longer give, offered for removal in the stop-list sheet. */
    fun showStopListDialog(items: List<CartItem>) {
        if (items.isNotEmpty()) viewState.showStopList(items.map { it.toStop() })
    }

    fun showScoreOrderInfo(scoreOrderInfo: ScoreOrderInfo) = CityViewAction(this, scoreOrderInfo).invoke()

    override fun onDestroy() {
        catalogDisposable?.dispose()
        super.onDestroy()
    }
}
