/*
 * Backs a dish search screen. It loads up to three search history entries and the products of all
 * catalog categories as recommendations, runs debounced catalog searches, and sends cart quantity
 * changes to the cart repository. UI events enter through onAction, which starts coroutines in
 * viewModelScope on the IO dispatcher. These coroutines write into mutableState, switching between
 * the HistoryAndRecommended and Search variants and recording loading flags and errors. The public
 * state joins that private state with the cart stream through DataStateReducer, and cart edits
 * never write a cart into mutableState themselves.
 */
package app.search

import analytics.AnalyticsUtility
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CartApi
import app.api.CatalogApi
import app.api.UserApi
import app.catalog2.CatalogItemModel as CatalogItem
import mapper.ProductMapper
import app.model2.Cart
import app.model2.CartItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class SearchDishViewModel(
    private val mapper: ProductMapper,
    private val catalogItemModelMapper: ProductMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val cartRepository: CartApi,
    private val catalogRepository: CatalogApi,
    private val userRepository: UserApi
) : ViewModel() {

    /**
     * Holds the running search coroutine so that searchDish can cancel it before starting a new
     * one; it is null until the first search.
     */
    private var searchJob: Job? = null

    /**
     * Emits the cart from getCart first and then every value of cartObservable, converted from Rx
     * to a Flow; flowOn moves the upstream work onto the IO dispatcher.
     */
    private val cartFlow = cartRepository.cartObservable
        .startWith(cartRepository.getCart().toObservable())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Holds the screen state apart from live cart updates. It starts in loading history mode, so
     * the screen shows loading while init fetches data.
     */
    private val mutableState: MutableStateFlow<SearchState> =
        MutableStateFlow(SearchState.HistoryAndRecommended(isLoading = true))

    /**
     * combine emits only once both cartFlow and mutableState have emitted, and then again on each
     * emission of either, passing the latest pair to DataStateReducer. SharingStarted.Eagerly
     * starts collecting at once in viewModelScope, so collectors see the given loading state until
     * the first combined value arrives.
     */
    val state: StateFlow<SearchState> = combine(cartFlow, mutableState, DataStateReducer())
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            SearchState.HistoryAndRecommended(isLoading = true)
        )

    init {
        // Fetches history and recommendations one after the other; a failure in either stores the
        // error in whichever variant is current.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val searchHistory = loadSearchHistory()
                val products = loadRecommendedProducts()
                Pair(searchHistory, products)
            }.onSuccess { (searchHistory, products) ->
                mutableState.update {
                    // If a search already switched the state to Search before this load finished,
                    // the loaded data is dropped so the search results stay in place.
                    when (it) {
                        is SearchState.HistoryAndRecommended -> it.copy(
                            isLoading = false,
                            error = null,
                            searchHistory = searchHistory,
                            recommendedProducts = products
                        )

                        is SearchState.Search -> it
                    }
                }
            }.onFailure { error ->
                mutableState.update {
                    when (it) {
                        is SearchState.HistoryAndRecommended -> it.copy(error = error)
                        is SearchState.Search -> it.copy(error = error)
                    }
                }
            }
        }
    }

    /**
     * Single entry point for UI events; each branch returns at once and the work runs in a
     * coroutine.
     */
    fun onAction(action: SearchAction) {
        when (action) {
            // Clearing goes through the same debounced path as a search with an empty query, which
            // reloads history and recommendations.
            SearchAction.ClearRequest -> searchDish("")
            is SearchAction.Search -> searchDish(action.request)
            is SearchAction.RemoveSearchHistoryItem -> removeSearchItem(action.item)
            is SearchAction.AddToCart -> {
                // The count is an absolute quantity, not a delta: with cartQuantity 2.0 and
                // countStep 0.5, AddToCart sends 2.5 and RemoveFromCart sends 1.5.
                val count = action.item.cartQuantity + action.item.countStep
                updateItemCartCount(action.item, count, true)
            }

            is SearchAction.RemoveFromCart -> {
                // With cartQuantity 0.5 and countStep 0.5, the count passed on is 0.0.
                val count = action.item.cartQuantity - action.item.countStep
                updateItemCartCount(action.item, count, false)
            }
        }
    }

    private suspend fun loadRecommendedProducts(): List<CatalogItem> {
        // Flattens the products of every category, in category order, into one list, mapping each
        // with a null second argument; an empty category list gives an empty result.
        val categories = catalogRepository.getCategories().await()
        return mutableListOf<CatalogItem>().apply {
            categories.forEach { category ->
                addAll(
                    category.products.map { catalogItemModelMapper.mapItem(it, null) }
                )
            }
        }
    }

    /**
     * Keeps only the first three history entries; a shorter history is returned whole.
     */
    private suspend fun loadSearchHistory(): List<String> =
        userRepository.getSearchHistory().await().userSearchHistory.take(3)

    private fun removeSearchItem(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // After checkRegistration succeeds, the history is reloaded rather than edited
            // locally, so the list shown is whatever the repository returns.
            runCatching { userRepository.checkRegistration(query).await() }
                .onSuccess {
                    runCatching { loadSearchHistory() }
                        .onSuccess { history ->
                            mutableState.update {
                                // From a Search state this switches back to history mode and
                                // carries the cart over; recommendedProducts keeps its default
                                // empty list because it is not reloaded here.
                                when (it) {
                                    is SearchState.HistoryAndRecommended -> it.copy(
                                        isLoading = false,
                                        error = null,
                                        searchHistory = history
                                    )

                                    is SearchState.Search -> SearchState.HistoryAndRecommended(
                                        isLoading = false,
                                        error = null,
                                        cart = it.cart,
                                        searchHistory = history
                                    )
                                }
                            }
                        }
                        .onFailure { error ->
                            mutableState.update {
                                when (it) {
                                    is SearchState.HistoryAndRecommended -> it.copy(error = error)

                                    is SearchState.Search -> it.copy(error = error)
                                }
                            }
                        }
                }
                .onFailure { error ->
                    mutableState.update {
                        // A failure of the first call stores its error and skips the history
                        // reload.
                        when (it) {
                            is SearchState.HistoryAndRecommended -> it.copy(error = error)

                            is SearchState.Search -> it.copy(error = error)
                        }
                    }
                }
        }

    }

    /**
     * Runs the query and maps the result items. On success the state always ends as Search with
     * loading off, whichever variant it came from.
     */
    private suspend fun searchCatalogItem(request: String) {
        runCatching { catalogRepository.searchProducts(request).await() }
            .onSuccess { searchResult ->
                mutableState.update {
                    val products = mapper.mapItems(searchResult.items, null)
                    when (it) {
                        is SearchState.HistoryAndRecommended -> SearchState.Search(
                            isLoading = false,
                            error = null,
                            cart = it.cart,
                            searchedProducts = products
                        )

                        is SearchState.Search -> it.copy(
                            isLoading = false,
                            error = null,
                            searchedProducts = products
                        )
                    }
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // Cancellation is rethrown just above so that a search cancelled by a newer
                // request ends without recording an error; other failures keep the current variant
                // and its results.
                mutableState.update {
                    when (it) {
                        is SearchState.HistoryAndRecommended -> it.copy(error = error)

                        is SearchState.Search -> it.copy(error = error)
                    }
                }
            }

    }

    private fun searchDish(request: String) {
        // Cancels any earlier search, including one still waiting in its delay, so only the latest
        // request can update the state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Loading is set at once, before the delay, so the indicator shows while the user is
            // still typing.
            mutableState.update {
                when (it) {
                    is SearchState.HistoryAndRecommended -> it.copy(isLoading = true)

                    is SearchState.Search -> it.copy(isLoading = true)
                }
            }
            // Wait before querying so that a newer request can cancel this one
            delay(1000)
            // For example, typing pi and then piz within a second cancels the first job during its
            // delay, so only piz is searched. An empty request reloads history and recommendations
            // instead.
            if (request.isNotEmpty()) {
                searchCatalogItem(request)
            } else {
                runCatching {
                    val searchHistory = loadSearchHistory()
                    val products = loadRecommendedProducts()
                    Pair(searchHistory, products)
                }.onSuccess { (searchHistory, products) ->
                    mutableState.update {
                        // Unlike init, this replaces a Search state with history mode and carries
                        // the cart over, since an empty query means the search was cleared.
                        when (it) {
                            is SearchState.HistoryAndRecommended -> it.copy(
                                isLoading = false,
                                error = null,
                                searchHistory = searchHistory,
                                recommendedProducts = products
                            )

                            is SearchState.Search -> SearchState.HistoryAndRecommended(
                                isLoading = false,
                                error = null,
                                cart = it.cart,
                                searchHistory = searchHistory,
                                recommendedProducts = products
                            )
                        }
                    }
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    // As in searchCatalogItem, cancellation is rethrown above before any error is
                    // stored.
                    mutableState.update {
                        when (it) {
                            is SearchState.HistoryAndRecommended -> it.copy(error = error)

                            is SearchState.Search -> it.copy(error = error)
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds a CartItem from the catalog item and its modifier options, replaces its quantity with
     * the absolute count, and sends it with no comments. isAdd only chooses the analytics event,
     * and mutableState changes only on failure.
     */
    private fun updateItemCartCount(item: CatalogItem, count: Double, isAdd: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val cartItem = mapper.buildCart(item, item.modifierOptions)
                .copy(quantity = count)
            runCatching { cartRepository.addItemWithComments(cartItem, emptyList()).await() }
                .onSuccess {
                    // Analytics are reported only after the repository call succeeds.
                    if (isAdd) logCartItemAdded(cartItem) else logCartItemRemoved(cartItem)
                }
                .onFailure { error ->
                    mutableState.update {
                        when (it) {
                            is SearchState.HistoryAndRecommended -> it.copy(error = error)

                            is SearchState.Search -> it.copy(error = error)
                        }
                    }
                }
        }
    }

    /**
     * Reports nothing when the item has no name.
     */
    private fun logCartItemAdded(cartItem: CartItem) {
        cartItem.name?.let {
            analyticsUtility.reportAddToCart(
                cartItem.id,
                it, cartItem.price, cartItem.quantity,
                SearchDishDialog::class.java.canonicalName ?: ""
            )
        }
    }

    /**
     * Unlike logCartItemAdded, a missing name is reported as an empty string. Both methods report
     * SearchDishDialog's canonical name as the source, falling back to an empty string.
     */
    private fun logCartItemRemoved(cartItem: CartItem) {
        cartItem.name.orEmpty().let {
            analyticsUtility.reportRemoveFromCart(
                cartItem.id,
                it, cartItem.price, cartItem.quantity,
                SearchDishDialog::class.java.canonicalName ?: ""
            )
        }
    }

    /**
     * Defines two screen modes that share a cart property, so switching between them can carry the
     * cart over.
     */
    sealed interface SearchState {

        val cart: Cart?

        data class HistoryAndRecommended(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            override val cart: Cart? = null,
            val searchHistory: List<String> = emptyList(),
            val recommendedProducts: List<CatalogItem> = emptyList(),
        ) : SearchState

        data class Search(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            override val cart: Cart? = null,
            val searchedProducts: List<CatalogItem> = emptyList(),
        ) : SearchState
    }

    /**
     * Lists the UI events that onAction handles.
     */
    sealed interface SearchAction {

        data class AddToCart(val item: CatalogItem) : SearchAction

        data class RemoveFromCart(val item: CatalogItem) : SearchAction

        /**
         * request is passed on as typed; an empty string reloads history instead of searching.
         */
        data class Search(val request: String) : SearchAction

        data object ClearRequest : SearchAction

        data class RemoveSearchHistoryItem(val item: String) : SearchAction
    }
}
