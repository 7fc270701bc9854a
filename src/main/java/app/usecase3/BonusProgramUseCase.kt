/*
 * Builds a Model from the user, the bonus program and the app settings, fetched through two APIs
 * and combined only once all three succeed.
 */
package app.usecase3

import app.api.SessionApi
import app.api.UserApi
import app.model2.BonusProgram
import app.model2.User
import app.settings.AppSettings
import app.settings.BonusAmount
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class BonusProgramUseCase(private val repository: UserApi, private val settingsRepository: SessionApi,
                          executionScheduler: Scheduler, postExecutionScheduler: Scheduler)
    : UseCase<BonusProgramUseCase.Model, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Model> {

        val zipperModel: (Pair<User, BonusProgram>, AppSettings) -> Model = ModelAssembler

        // Zips in two stages: the user and bonus program first become a Pair, which is then zipped
        // with the settings into a Model. Any single failure fails the whole result.
        return repository.user.zipWith(
                repository.bonusProgram(),
                UserBonusProgramPairer)
                .zipWith(settingsRepository.getSettings(), zipperModel)
    }

    /**
     * bonusAmount is nullable because ModelAssembler copies it straight from the settings.
     */
    data class Model(val user: User, val program: BonusProgram, val bonusAmount: BonusAmount?)
}
