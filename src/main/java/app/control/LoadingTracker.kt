/*
 * Tracks which enum-keyed loads are pending and fires callbacks on transitions. A start callback
 * runs when a load begins while nothing is pending, and a done callback runs when the last pending
 * key is stopped. finish() drops all pending keys and runs the finish callback instead of the done
 * one. reset() clears the finished flag so keys are recorded again.
 */
package app.control

import android.util.Log

internal class LoadingTracker<E : Enum<E>>() {

    /**
     * Stores enum ordinals and allows duplicates; remove drops one occurrence, so a key started
     * twice needs two stops before done fires.
     */
    private val pendingKeys = mutableListOf<Int>()

    private var startAction: LoadingTrackerCallback? = null

    private var doneAction: LoadingTrackerRetry? = null

    private var finishAction: FinishAction? = null

    private var finished = false

    /**
     * The third argument becomes the finish action.
     */
    constructor(doOnStart: LoadingTrackerCallback, doOnDone: LoadingTrackerRetry, doOnError: FinishAction) : this() {
        setStartAction(doOnStart)
        setDoneAction(doOnDone)
        setFinishAction(doOnError)
    }

    open fun finish() {
        finished = true

        pendingKeys.clear()

        finishAction?.let {
            it.run()
        } ?: run {
            Log.e("LoadingController", "Finish action is not initialized")
        }
    }

    open fun isLoading() = pendingKeys.any()

    /**
     * Keys that are not pending are ignored and never trigger the done callback.
     */
    open fun stopLoading(key: E) {
        if (pendingKeys.remove(key.ordinal)) {
            invokeDoneIfIdle()
        }
    }

    open fun startLoading(key: E) {
        Log.d("LoadingController", pendingKeys.toString())

        // Runs before the key is added, so it fires only on the idle-to-loading transition. After
        // finish() it still fires, but the key is not recorded until reset().
        invokeStartIfIdle()

        if (!finished) {
            pendingKeys.add(key.ordinal)
        }
    }

    open fun reset() {
        Log.d("LoadingController", pendingKeys.toString())

        pendingKeys.clear()

        finished = false
    }

    private fun invokeDoneIfIdle() {
        if (pendingKeys.none()) {
            doneAction?.let {
                it?.run()
            } ?: run {
                Log.e("LoadingController", "Done action is not initialized")
            }
        }
    }

    private fun invokeStartIfIdle() {
        if (pendingKeys.none()) {
            startAction?.let {
                it?.run()
            } ?: run {
                Log.e("LoadingController", "Start action is not initialized")
            }
        }
    }

    fun setDoneAction(doOnDone: LoadingTrackerRetry) {
        doneAction = doOnDone
    }

    fun setFinishAction(doOnFinish: FinishAction) {
        finishAction = doOnFinish
    }

    fun setStartAction(doOnStart: LoadingTrackerCallback) {
        startAction = doOnStart
    }

    fun interface LoadingTrackerCallback {
        fun run()
    }

    fun interface LoadingTrackerRetry {
        fun run()
    }

    fun interface FinishAction {
        fun run()
    }
}
