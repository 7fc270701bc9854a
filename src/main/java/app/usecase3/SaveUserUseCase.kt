/*
 * Passes a VerificationType to UserApi.getVerification and returns its Single<InfoPage>. repository is
 * declared var, but nothing in this class reassigns it.
 */
package app.usecase3

import app.api.UserApi
import app.model2.InfoPage
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import types.AgreementType as VerificationType

class SaveUserUseCase (private var repository: UserApi,
                       executionScheduler: Scheduler,
                       postExecutionScheduler: Scheduler) : UseCase<InfoPage, VerificationType>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: VerificationType): Single<InfoPage> =
            repository.getVerification(params)
}
