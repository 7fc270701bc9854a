package ru.obterel.android

import androidx.work.ListenableWorker

/**
 * Maps the push use case's Boolean reply to success, whatever its value.
 */
internal object SuccessResultMapper : (Boolean) -> ListenableWorker.Result {
    override fun invoke(it: Boolean): ListenableWorker.Result {
         return ListenableWorker.Result.success()
    }
}
