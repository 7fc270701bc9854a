/*
 * Sends coroutine blocks to the shared default scheduler through dispatchBlock, with yield
 * dispatch differing only in the last flag, and screens parallelism requests against
 * MAX_POOL_SIZE.
 */
package app.dispatch

import app.coroutines.Dispatcher
import app.coroutines.internal.checkParallelism
import app.coroutines.internal.namedOrThis
import kotlin.coroutines.CoroutineContext

internal object IoDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) =
        DefaultSchedulerHolder.defaultScheduler.dispatchBlock(block, true, false)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        DefaultSchedulerHolder.defaultScheduler.dispatchBlock(block, true, true)

    override fun limitedParallelism(parallelism: Int, name: String?): Dispatcher {
        parallelism.checkParallelism()
        // A limit at or above MAX_POOL_SIZE adds no restriction, so namedOrThis is handed this
        // dispatcher itself; smaller limits go to the superclass.
        if (parallelism >= MAX_POOL_SIZE) return namedOrThis(this, name)
        return super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
