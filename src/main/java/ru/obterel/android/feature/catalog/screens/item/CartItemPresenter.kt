/*
 * Drives a product detail screen whose item can be added to or removed from the cart. The item is
 * read from local storage first and fetched remotely only if that fails. It is then bound either
 * alone in edit mode or together with the last obtained cart, and saved modifier quantities and
 * active comments are restored. Add and remove go through use cases with a cart item built from
 * the current selections; each result refreshes the price and count and reports an analytics
 * event. setSourceInfo must run before onFirstViewAttach, because cartId, edit mode and the saved
 * selections all come from infoModel.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.os.Handler
import android.os.Looper

import app.api.CartApi
import app.catalog2.CatalogItemModel as CatalogItem
import app.catalog2.ModifierModel
import app.network.ErrorLogger
import callback.ResultCallback
import mapper.ProductMapper
import app.model2.Cart
import app.model2.CartItem
import app.model2.CatalogItem as CatalogItemModel
import app.fenromex.ComplimentFenroMex
import app.fenromex.FenroMex
import app.fenromex.ReplacementFenroMex
import app.fenromex.errorMessage
import app.fenromex.fenroMexId
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import rx.toFlowable
import schedulers.SchedulersProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.AnalyticsUtility
import cart2.AddItemQuantityUseCase
import cart2.DecreaseItemUseCase
import cart2.GetCartUseCase
import app.cart.CartInfoModel
import app.usecase2.GetCatalogItemLocalUseCase
import app.usecase2.GetCatalogItemRemoteUseCase

import moxy.InjectViewState

import ru.obterel.android.R
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class CartItemPresenter(
    private val cartRepository: CartApi,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val getCatalogItemFromLocalUseCase: GetCatalogItemLocalUseCase,
    private val getCatalogItemFromRemoteUseCase: GetCatalogItemRemoteUseCase,
    private val mapper: ProductMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val addCartItemUseCase: AddItemQuantityUseCase,
    private val removeCartItemUseCase: DecreaseItemUseCase
) : BasePresenter<CartItemView>() {

    /**
     * Set only when a load binds; addToCart, removeFromCart, toggleKitchenComment,
     * handleModifierEvent and updateCartItem read it directly, so they must be called only after
     * binding.
     */
    private lateinit var item: CatalogItem
    /**
     * Set true when the local load fails and reset by either successful load, so it stays true
     * when the remote load also fails.
     */
    private var loadFailed = false
    private var infoModel: CartInfoModel? = null
    private var sourceScreenName = ""

    /**
     * Without infoModel these give defaults: the cart can be updated, edit mode is off and cartId
     * is 0.
     */
    val isCanUpdateCart: Boolean
        get() = infoModel?.canUpdate() ?: true
    val isEditMode: Boolean
        get() = infoModel?.isEditMode ?: false
    val cartId: Int
        get() = infoModel?.cartId() ?: 0

    /**
     * Checked with isInitialized so that callers can read it before any load has bound the item.
     */
    val selectedModifierIds: List<Int>
        get() = if (::item.isInitialized) {
            item.visibleComments.map { it.id }
        } else {
            emptyList()
        }

    /**
     * A null screen name becomes "", which never matches the delivery fragment's name in
     * trackCartItem, so catalog tracking is used.
     */
    fun setSourceInfo(infoModel: CartInfoModel?, sourceScreenName: String?) {
        this.infoModel = infoModel
        this.sourceScreenName = sourceScreenName ?: ""
    }

    /**
     * Repeats the same local-then-remote load that onFirstViewAttach starts.
     */
    fun loadCatalogItem() {
        loadCatalogItemLocal()
    }

    /**
     * Nothing is sent when showFenroMexState finds a group that still needs a selection.
     */
    fun addToCart() {
        if (showFenroMexState()) {
            val catalogItem = mapper.buildCart(item, item.modifierOptions)
            val modifiers: List<Int> = item.visibleComments.map { comment -> comment.id }
            addCartItemUseCase.execute(
                object : ResultCallback<Cart>() {
                    override fun onSuccess(result: Cart) {
                        updateCartItem(result)
                        // Reports the new quantity of the cart line whose modifiersKey matches; if
                        // no line matches, nothing is tracked.
                        result.items.find { it.modifiersKey == catalogItem.modifiersKey }?.quantity?.let { trackCartItem(catalogItem.copy(quantity = it)) }
                    }

                    override fun onError(throwable: Throwable) {
                        requestCart(OnCartLoaded(this@CartItemPresenter))
                        viewState.showThrowError(throwable)
                    }
                },
                AddItemQuantityUseCase.AddItemParams(catalogItem, modifiers)
            )
        }
    }

    /**
     * Unlike addToCart, this has no group check before the decrease is sent.
     */
    fun removeFromCart() {
        val catalogItem = mapper.buildCart(item, item.modifierOptions)
        val modifiers: List<Int> = item.visibleComments.map { comment -> comment.id }
        removeCartItemUseCase.execute(
            object : ResultCallback<Cart>() {
                override fun onSuccess(result: Cart) {
                    updateCartItem(result)
                    // A missing line means the item left the cart; for example, decreasing from 1
                    // reports quantity 0.0.
                    val quantity = result.items.find { it.modifiersKey == catalogItem.modifiersKey }?.quantity ?: 0.0
                    trackItemUpdate(catalogItem.copy(quantity = quantity))
                }

                override fun onError(throwable: Throwable) {
                    requestCart(OnCartUpdated(this@CartItemPresenter))
                    viewState.showThrowError(throwable)
                }
            },
            DecreaseItemUseCase.DecreaseItemParams(catalogItem, modifiers)
        )
    }

    /**
     * An unknown id changes nothing, and the view is not redrawn here.
     */
    fun toggleKitchenComment(kitchenCommentId: Int) {
        item.comments.find { it.id == kitchenCommentId }?.run { isActive = !isActive }
    }

    /**
     * The event is ignored unless cart updates are allowed and applyModifierEvent returns a group.
     * For a replacement group, event.id must be among that group's modifiers, because first throws
     * otherwise.
     */
    fun handleModifierEvent(event: ModifierEvent) {
        if (!isCanUpdateCart) {
            return
        }
        val group = applyModifierEvent(item, event)
        group?.let {
            when (it) {
                is ReplacementFenroMex -> {
                    it.getModifiers().first { mod -> mod.id == event.id }
                        .also(::showModifier)
                    viewState.renderModifiers(item)
                }
                is ComplimentFenroMex -> {
                    viewState.updateGroup(it.fenroMexId)
                }
            }
            viewState.updateCartCount(item)
        }
    }

    fun isLoadFailed(): Boolean {
        return loadFailed
    }

    fun showModifierDetails(model: CatalogItem.SetProduct) {
        viewState.showSetProductDialog(model)
    }

    /**
     * Starts the local-first item load and the cart subscription once per presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCatalogItemLocal()
        observeCartChanges()
    }

    /**
     * An unknown groupId gives null. ADD applies to either group kind, while REMOVE works only on
     * compliment groups, so removing from a replacement group yields null and handleModifierEvent
     * does nothing.
     */
    private fun applyModifierEvent(item: CatalogItem, event: ModifierEvent): FenroMex? {
        return item.modifiers.find { it.fenroMexId == event.groupId }?.let { fenroMex ->
            when (event.action) {
                ModifierEvent.ModifierEventAction.ADD -> {
                    fenroMex.applyModifier(event.id)
                }
                ModifierEvent.ModifierEventAction.REMOVE -> {
                    if (fenroMex is ComplimentFenroMex) {
                        fenroMex.removeModifier(event.id)
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * If item.findAvailableModifier returns a group, adding is blocked and the view either
     * highlights that group or scrolls to it. The group's own errorMessage is shown when it is not
     * blank; otherwise the modifier_group_select_x string is formatted with the group title.
     */
    private fun showFenroMexState(): Boolean {
        var canSelect = true
        val fenroMex = item.findAvailableModifier()
        fenroMex?.let { modifier ->
            canSelect = false
            when (modifier) {
                is ComplimentFenroMex -> {
                    viewState.updateGroup(modifier.fenroMexId, true)
                }
                is ReplacementFenroMex -> viewState.scrollToReplacementFenroMex()
            }
            val errorMessage = modifier.errorMessage
            if (errorMessage.isNullOrBlank()) {
                viewState.showError(R.string.modifier_group_select_x, modifier.getTitle())
            } else {
                viewState.showError(errorMessage)
            }
        }
        return canSelect
    }

    /**
     * Converts each modifier in the group to an option model before opening the combo screen.
     */
    fun showFenroMex(fenroMex: ComplimentFenroMex) {
        val modifiers = fenroMex.getModifiers().map { mapper.toModifierOption(it) }
        viewState.navigateToComboItems(modifiers, fenroMex.getTitle())
    }

    private fun showModifier(modifier: CatalogItem.Modifier) {
        viewState.renderItem(modifier)
    }

    /**
     * First zeroes every modifier in every group so that only the saved selections count. Each
     * saved entry is then matched by groupId and id, and entries with no match are skipped. For
     * example, saved {group 3, id 7, quantity 2} sets only modifier 7 in group 3 to 2, and all
     * others stay at 0.
     */
    private fun applyModifierSelections(cartItem: CatalogItem, modifiers: List<ModifierModel>) {
        cartItem.modifiers
            .flatMap { m -> m.getModifiers() }
            .forEach { m -> m.quantity = 0 }
        for (modifier in modifiers) {
            cartItem.modifiers
                .find { it.fenroMexId == modifier.groupId }
                ?.run { this.getModifiers().find { m -> m.id == modifier.id } }
                ?.run { quantity = modifier.quantity }
        }
    }

    private fun trackCartItem(cartItem: CartItem) {
        // Delivery tracking needs both a delivery flow and a source name equal to
        // CartDeliveryFragment's canonical name.
        if (infoModel?.isDeliveryFlow() == true && sourceScreenName == CartDeliveryFragment::class.java.canonicalName) {
            trackCartItemInDelivery(cartItem)
        } else {
            trackCartItemInCatalog(cartItem)
        }
    }

    private fun trackCartItemInDelivery(cartItem: CartItem) {
        // A null name skips the report here, whereas trackItemUpdate reports it as "".
        val name = cartItem.name
        if (name != null) {
            analyticsUtility
                .reportAddRecommendedCartProduct(cartItem.id, name, cartItem.price, cartItem.quantity, sourceScreenName)
        }
    }

    private fun trackCartItemInCatalog(cartItem: CartItem) {
        val name = cartItem.name
        if (name != null) {
            analyticsUtility
                .reportAddToCart(cartItem.id, name, cartItem.price, cartItem.quantity, sourceScreenName)
        }
    }

    private fun trackItemUpdate(cartItem: CartItem) {
        analyticsUtility.reportRemoveFromCart(cartItem.id, cartItem.name ?: "", cartItem.price, cartItem.quantity, sourceScreenName)
    }

    /**
     * cartId, and so infoModel, is read at call time. Any local failure switches to the remote
     * load.
     */
    private fun loadCatalogItemLocal() {
        getCatalogItemFromLocalUseCase.execute(
            object : ResultCallback<CatalogItemModel>() {
                override fun onSuccess(result: CatalogItemModel) {
                    viewState.showConnectionErrorView(false)
                    loadFailed = false
                    onCatalogItemLoaded(result)
                }

                override fun onError(throwable: Throwable) {
                    loadFailed = true
                    loadCatalogItemRemote()
                }
            },
            cartId
        )
    }

    /**
     * The loading indicator stays up until onCatalogItemLoaded or the error branch hides it.
     */
    private fun loadCatalogItemRemote() {
        viewState.showLoading(true)
        getCatalogItemFromRemoteUseCase.execute(
            object : ResultCallback<CatalogItemModel>() {
                override fun onSuccess(element: CatalogItemModel) {
                    loadFailed = false
                    // show the loaded item after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Binding runs 500 ms later on the main looper, not directly inside the
                        // callback.
                        onCatalogItemLoaded(element)
                    }, 500)
                }

                // loadFailed is not changed here, so it keeps the true value set by the local
                // failure.
                override fun onError(throwable: Throwable) {
                    ErrorLogger.log(throwable)
                    viewState.showLoading(false)
                    viewState.showConnectionErrorView(true)
                    viewState.showDefaultError()
                }
            },
            cartId
        )
    }

    private fun onCatalogItemLoaded(catalogItemModel: CatalogItemModel) {
        viewState.showLoading(false)
        viewState.showConnectionErrorView(false)
        bindCatalogItem(catalogItemModel)
    }

    /**
     * Edit mode binds without a cart; otherwise the cart is fetched first so prices can come from
     * it.
     */
    private fun bindCatalogItem(catalogItemModel: CatalogItemModel) {
        if (infoModel?.isEditMode == true) {
            bindCatalogItemLocal(catalogItemModel)
        } else {
            bindCatalogItemRemote(catalogItemModel)
        }
    }

    /**
     * The item is mapped with a null cart, and saved comments are always re-marked, which clears
     * them all when infoModel has no selected ids.
     */
    private fun bindCatalogItemLocal(catalogItemModel: CatalogItemModel) {
        item = mapper.mapItem(catalogItemModel, null)
        infoModel?.modifierModels?.let { applyModifierSelections(item, it) }
        markSelectedModifiers()
        viewState.renderItem(item)
        viewState.renderExcludedIngredients(item.comments)
    }

    /**
     * If the cart cannot be fetched, the connection error view is shown and nothing is bound. On
     * success, comments are re-marked only when infoModel supplies selectedModifierIds; otherwise
     * they keep their mapped state. The cart is then also pushed to the view.
     */
    private fun bindCatalogItemRemote(catalogItemModel: CatalogItemModel) {
        requestCart(onFailure = {
            viewState.showConnectionErrorView(true)
            viewState.showDefaultError()
        }, action = { cart ->
            item = mapper.mapItem(catalogItemModel, cart)
            infoModel?.modifierModels?.let { applyModifierSelections(item, it) }
            item.updateCartPrice(cart.items)
            if (infoModel?.selectedModifierIds != null) {
                markSelectedModifiers()
            }
            viewState.renderItem(item)
            viewState.renderExcludedIngredients(item.comments)
            viewState.doOnCartUpdate(cart)
        })
    }

    private fun observeCartChanges() {
        // Subscribes on io and delivers on the main thread; each emitted cart goes to
        // doOnCartUpdate and errors are only logged. The subscription is kept in disposables.
        cartRepository.cartObservable.subscribeOn(SchedulersProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable()
            .subscribeBy(onError = { ErrorLogger.log(it) }, onNext = { viewState.doOnCartUpdate(it) })
            .addTo(disposables)
    }

    /**
     * Recomputes the item price from the cart lines and then refreshes the displayed count.
     */
    fun updateCartItem(cart: Cart) {
        item.updateCartPrice(cart.items)
        viewState.updateCartCount(item)
    }

    private fun requestCart(action: (Cart) -> Unit, onFailure: ((Throwable) -> Unit)? = null) {
        // The use case gets null as its parameters; onFailure defaults to null.
        getLastObtainedCartUseCase.execute(CartCallback(action, onFailure), null)
    }

    private fun markSelectedModifiers() {
        // Clears every comment before activating the saved ids, so with no infoModel or no id list
        // all comments end up inactive. For example, ids [4] leave only comment 4 active.
        item.comments.forEach { comment -> comment.isActive = false }
        infoModel
            ?.selectedModifierIds
            ?.forEach { id ->
                item.comments
                    .find { it.id == id }
                    ?.run { isActive = true }
            }
    }

    /**
     * id names the modifier and groupId is matched against a group's fenroMexId in
     * applyModifierEvent.
     */
    class ModifierEvent(
        val id: Int,
        val groupId: Int,
        val action: ModifierEventAction
    ) {

        enum class ModifierEventAction {
            ADD,
            REMOVE
        }
    }
}
