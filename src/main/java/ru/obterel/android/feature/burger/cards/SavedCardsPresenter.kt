/*
 * Holds the editable card list and two kinds of pending change: cards picked for removal and one
 * card chosen as the new default. Edits only change this local state and redraw the view.
 * saveCards then runs a chain: update the default card if one was picked, then remove any selected
 * cards, then fetch the user from remote and close. An error at any step shows the error and hides
 * progress, and the pending state stays as it was.
 */
package ru.obterel.android.feature.burger.cards

import app.usecase3.RemoveCardsUseCase as DeleteCardUseCase
import app.usecase3.GetUserFromLocalUseCase
import app.usecase3.GetUserFromRemoteUseCase
import callback.ResultCallback
import app.model2.User
import moxy.InjectViewState
import moxy.MvpPresenter
import savedcards.SavedCardsView
import app.usecase.CheckCardUseCase as UpdateCardUseCase

@InjectViewState
class SavedCardsPresenter(
    private val getUserUseCase: GetUserFromLocalUseCase,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val updateCardUseCase: UpdateCardUseCase,
    private val getUserFromRemoteUseCase: GetUserFromRemoteUseCase
) : MvpPresenter<SavedCardsView>() {

    companion object {
        private val TAG = "mTAG " + SavedCardsPresenter::class.java.simpleName
    }

    /**
     * Cards the user picked for removal. Their ids are sent in one removal request on save.
     */
    private var selectedCards = mutableListOf<User.UserPaymentCard>()
    /**
     * The last card chosen as default. Set only when it was not already the default.
     */
    private var cardToUpdate: User.UserPaymentCard? = null

    /**
     * Working copy of the user's cards that edits change, apart from cards already moved to
     * selectedCards.
     */
    private var cards = mutableListOf<User.UserPaymentCard>()

    override fun attachView(view: SavedCardsView) {
        super.attachView(view)
        // Loads from local storage only when no edits are pending, so reattaching the view does
        // not wipe unsaved changes.
        if (selectedCards.isEmpty() && cardToUpdate == null) loadCards()
    }

    private fun loadCards() {
        viewState.showProgress(true)
        getUserUseCase.execute(object : ResultCallback<User>() {
            override fun onSuccess(user: User) {
                // A mutable copy is kept for editing, while the view gets the user's own list.
                cards = user.cards.toMutableList()
                viewState.showCards(user.cards)
                viewState.showProgress(false)
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.showProgress(false)
            }
        }, null)
    }

    private fun loadUserFromRemote() {
        getUserFromRemoteUseCase.execute(object : ResultCallback<User>() {
            // The fetched user is not used. Success only ends the flow by closing the screen.
            override fun onSuccess(t: User) {
                viewState.showProgress(false)
                viewState.close()
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.showProgress(false)
            }
        }, null)
    }

    private fun deleteSelectedCards() {
        // With nothing selected, no removal request is sent and the chain goes straight to the
        // remote reload.
        if (selectedCards.isNotEmpty()) {
            deleteCardUseCase.execute(
                object : ResultCallback<Boolean>() {
                    override fun onSuccess(value: Boolean) {
                        loadUserFromRemote()
                    }

                    override fun onError(error: Throwable) {
                        viewState.showProgress(false)
                        viewState.showError(error)
                    }
                }, DeleteCardUseCase.RemoveCardsParams(
                    selectedCards.map { it.id }
                )
            )
        } else {
            loadUserFromRemote()
        }
    }

    /**
     * Moves the card from the visible list into the removal set. After any selection, saving is
     * enabled.
     */
    fun selectCard(model: User.UserPaymentCard) {
        selectedCards.add(model)
        cards.remove(model)
        viewState.showCards(cards)
        viewState.setSaveButtonEnabled(true)
    }

    fun saveCards() {
        // Example: default changed and two cards selected gives an update call, then one removal
        // request with two ids, then a remote fetch, then close. If nothing is pending, the screen
        // closes with no request.
        if (cardToUpdate != null || selectedCards.isNotEmpty()) {
            viewState.showProgress(true)

            val card = cardToUpdate
            if (card != null) {
                updateCardUseCase.execute(object : ResultCallback<Boolean>() {
                    override fun onSuccess(value: Boolean) {
                        deleteSelectedCards()
                    }

                    override fun onError(error: Throwable) {
                        viewState.showError(error)
                        viewState.showProgress(false)
                    }
                }, UpdateCardUseCase.CardIdParams(card.id))
            } else {
                deleteSelectedCards()
            }
        } else {
            viewState.close()
        }
    }

    fun setDefaultCard(model: User.UserPaymentCard) {
        // Re-picking the current default does nothing. Otherwise the flags are rewritten in place:
        // with A default and B picked, A becomes false and B true.
        if (!model.isDefault) {
            cardToUpdate = model
            cards.forEach { card ->
                card.isDefault = card.id == model.id
            }
            viewState.showCards(cards)
            viewState.setSaveButtonEnabled(true)
        }
    }
}
