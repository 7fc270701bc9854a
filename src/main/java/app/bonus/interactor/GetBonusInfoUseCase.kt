/*
 * Loads the app settings and the current user, then pairs the bonus-system settings with the
 * user's bonus balance, which counts as 0 when there is no card or balance.
 */
package app.bonus.interactor

import app.api.SessionApi
import app.api.UserApi
import app.settings.BonusAmount
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetBonusInfoUseCase(
        private val repository: SessionApi,
        private val userRepository: UserApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<Pair<BonusAmount?, Int>, Void?>(executionScheduler, postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Void?): Single<Pair<BonusAmount?, Int>> {
        // The zip emits only after both Singles succeed, and an error from either request ends it
        // with that error.
        return repository.getSettings()
                .flatMap(SettingsMapper)
                .zipWith(userRepository.getCurrentUser(), BonusCombiner)
    }
}
