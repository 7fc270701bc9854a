package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A card SDK screen's view model: it holds the current view state and hands every new one to the
 * screen, which observes viewState.
 */
internal abstract class BaseViewModel<VS : BaseViewState> : ViewModel() {

    private val state = MutableLiveData<VS>()

    /** The states of the screen, latest first to a new observer. */
    val viewState: LiveData<VS>
        get() = state

    /** The current state, or null before the first one is set. */
    protected val currentState: VS?
        get() = state.value

    /** Publishes a new state to the screen. */
    protected fun setState(newState: VS) {
        state.value = newState
    }
}
