/*
 * Uploads raw image bytes through uploadPhoto and emits the Int the repository returns; the byte
 * array is passed on as given.
 */
package app.usecase

import app.api.UserApi
import io.reactivex.Scheduler

class SaveImageUseCase(
    private val repository: UserApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Int, ByteArray>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: ByteArray) = repository.uploadPhoto(params)

}
