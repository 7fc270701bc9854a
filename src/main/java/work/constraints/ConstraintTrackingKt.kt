/*
 * Holds a tag built by m_2.i and two private helpers that pass a_2.a() or a_2.b() to p on a
 * future.
 */
package work.constraints

import androidx.work.Logger

val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

private fun androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.checkSuccess(): Boolean {
    return set(androidx.work.ListenableWorker.Result.success())
}

private fun androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.checkFailure(): Boolean {
    return set(androidx.work.ListenableWorker.Result.failure())
}
