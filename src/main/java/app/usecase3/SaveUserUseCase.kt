/*
 * Passes SaveUserParams to UserApi.getVerification and returns its Single<InfoPage>. repository is
 * declared var, but nothing in this class reassigns it.
 */
package app.usecase3

import app.api.UserApi
import app.model2.InfoPage
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import app.brivono.SaveUserParams

class SaveUserUseCase (private var repository: UserApi,
                       executionScheduler: Scheduler,
                       postExecutionScheduler: Scheduler) : UseCase<InfoPage, SaveUserParams>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: SaveUserParams): Single<InfoPage> =
            repository.getVerification(params)
}
