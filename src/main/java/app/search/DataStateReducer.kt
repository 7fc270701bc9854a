/*
 * Brings a search screen state up to date with the current cart: either state variant keeps its
 * shape, stores the new cart and gets every listed product's cartQuantity recomputed through
 * getCartAmount.
 */
package app.search

import app.model2.Cart
import app.search.SearchDishViewModel.SearchState

class DataStateReducer : suspend (Cart?, SearchState) -> SearchState {
    override suspend fun invoke(cart: Cart?, searchDishViewState: SearchState): SearchState {
        // The when has no else branch, so it only compiles while these two SearchState subtypes
        // cover every case. A null cart is read as an empty item list, so each quantity is then
        // computed from no items.
        return when(searchDishViewState) {
            is SearchState.HistoryAndRecommended -> {
                searchDishViewState.copy(
                    cart = cart,
                    recommendedProducts = searchDishViewState.recommendedProducts.map {
                        it.copy(
                            cartQuantity = it.getCartAmount(cart?.items?: emptyList())
                        )
                    }
                )
            }
            is SearchState.Search -> {
                searchDishViewState.copy(
                    cart = cart,
                    searchedProducts = searchDishViewState.searchedProducts.map {
                        it.copy(
                            cartQuantity = it.getCartAmount(cart?.items?: emptyList())
                        )
                    }
                )
            }
        }
    }
}
