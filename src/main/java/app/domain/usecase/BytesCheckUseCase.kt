/*
 * Sends a byte array through ChatApi.sendFile as a UseCase; the Single emits true when the send
 * completes and otherwise ends with the send's error.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class BytesCheckUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : UseCase<Boolean, ByteArray>(executionScheduler, postExecutionScheduler) {
    
    override fun buildUseCaseObservable(params: ByteArray): Single<Boolean> = 
        repository.sendFile(params).toSingleDefault(true)
}
