/*
 * Loads the cart once the view first attaches and picks the cart items to show in stopItems, then
 * renders them. Items come from one of three sources, in order: the item models passed to setData,
 * items over their maximum quantity, or items affected by the first unresolved ingredient change.
 * The user's actions then either remove the collected stopItems or approve an ingredient change by
 * id. Both actions turn loading on and turn it off again in each callback. setData has to run
 * before the first attach for the passed models to be used.
 */
package ru.obterel.android.presenter

import callback.ResultCallback
import app.catalog2.CartItemModel
import app.network.ApiErrorFactory
import app.network.ErrorLogger
import app.model2.Cart
import app.model2.CartItem
import moxy.InjectViewState
import cart2.GetCartItemByIdUseCase
import cart2.GetCartUseCase
import cart2.RemoveItemsUseCase
import app.promo.view.StopListView

@InjectViewState
class StopListPresenter(
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val removeStopListItemsUseCase: RemoveItemsUseCase,
    private val approvalIngredientChangeUseCase: GetCartItemByIdUseCase
): BasePresenter<StopListView>() {

    /**
     * These three texts are read only in the branch where argsItems is set, so they are only read
     * after setData has run.
     */
    private lateinit var title: String
    private var argsItems: List<CartItemModel>? = null
    private lateinit var confirmText: String
    private lateinit var cancelText: String

    /**
     * Filled while the cart loads and sent as is by removeStopListItems, so removing before the
     * load succeeds sends whatever has been collected so far.
     */
    private val stopItems = mutableListOf<CartItem>()

    fun approveIngredientChange(id: Int) {
        viewState!!.showLoading(true)
        approvalIngredientChangeUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState!!.showLoading(false)
                // Always closes with false, unlike removal, which passes on the caller's flag.
                viewState!!.close(false)
            }

            override fun onError(e: Throwable) {
                viewState!!.showLoading(false)
                // ApiErrorFactory errors are shown through showThrowError, and any other throwable
                // gets the generic error.
                if (e is ApiErrorFactory)
                    viewState!!.showThrowError(e)
                else
                    viewState!!.showDefaultError()
            }
        }, id)
    }

    fun removeStopListItems(close: Boolean, isRemoveAllItems: Boolean) {
        viewState!!.showLoading(true)
        // The whole stopItems list is sent together with the remove-all flag.
        removeStopListItemsUseCase.execute(
            object : ResultCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    viewState!!.showLoading(false)
                    viewState!!.close(close)
                }

                override fun onError(e: Throwable) {
                    viewState!!.showLoading(false)
                    ErrorLogger.log(e)
                    viewState!!.showDefaultError()
                }

            },
            RemoveItemsUseCase.RemoveItemsParams(
                itemsId = stopItems,
                isRemoveAll = isRemoveAllItems
            )
        )
    }

    fun setData(title: String,
                items: List<CartItemModel>,
                confirmText: String,
                cancelText: String){
        this.title = title
        this.argsItems = items
        this.confirmText = confirmText
        this.cancelText = cancelText
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                if (argsItems != null) {

                    val items = mutableListOf<CartItem>()
                    for (item in argsItems!!) {
                        // A cart item matches only if both its id and its modifiers agree with the
                        // model. Models with no match are dropped, so two models with one match
                        // render one item.
                        cart.items.firstOrNull { item.id == it.id && it.matchesModifiers(item.modifiers) }?.let {

                            items.add(it)
                            stopItems.add(it)
                        }
                    }

                    viewState.renderStopListByArgs(items, title, confirmText, cancelText)

                } else {
                    //Добавляем из корзины все позиции, которые превышают доступное кол-во
                    for (item in cart.items) {
                        // A null maxQuantity means no limit. With quantity 5 and max 3 the item is
                        // added, but with quantity 3 and max 3 it is not.
                        if (item.maxQuantity != null && item.quantity > item.maxQuantity!!) {
                            stopItems.add(item)
                        }
                    }
                    // Over-limit items take precedence, and ingredient changes are only checked
                    // when none exceed their limit.
                    if (stopItems.size > 0)
                        viewState!!.renderStopList(stopItems)
                    else {
                        //Проверяем есть ли возможность заменить ингредиент
                        for (change in cart.ingredientsChanges!!) {
                            // Only unresolved changes are considered. An item counts if its
                            // ingredientsChanges lists the change's ingredientId.
                            if (change.isResolved) continue
                            for (item in cart.items) {
                                if (item.ingredientsChanges.contains(change.ingredientId)) {
                                    stopItems.add(item)
                                }
                            }
                            // Only the first change that affects at least one item is rendered. If
                            // none does, nothing is rendered.
                            if (stopItems.size > 0) {
                                viewState!!.renderChangeIngredient(stopItems, change)
                                break
                            }
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                viewState!!.showLoading(false)
                ErrorLogger.log(e)
                viewState!!.showDefaultError()
            }

        }, null)
    }
}
