/*
 * Fetches the BonusProgram from UserApi.bonusProgram. Void has no instances, so the Void?
 * parameter can only be null and is ignored.
 */
package app.usecase3

import app.api.UserApi
import app.model2.BonusProgram
import app.usecase.UseCase
import io.reactivex.Scheduler

class GetBonusProgramUseCase(private val repository: UserApi,
                             executionScheduler: Scheduler,
                             postExecutionScheduler: Scheduler)
    : UseCase<BonusProgram, Void?>(executionScheduler,postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: Void?) = repository.bonusProgram()
}
