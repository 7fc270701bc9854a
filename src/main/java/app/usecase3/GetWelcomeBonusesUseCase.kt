/*
 * Fetches the user and the app settings and combines them into a pair of integers through
 * WelcomeBonusZipper. Unlike the UseCase subclasses, it applies its schedulers itself.
 */
package app.usecase3

import app.api.SessionApi
import app.api.UserApi
import app.model2.User
import app.settings.AppSettings
import io.reactivex.Scheduler
import io.reactivex.Single

class GetWelcomeBonusesUseCase(private val userRepo: UserApi,
                               private val settingsRepo: SessionApi,
                               private val executionScheduler: Scheduler,
                               private val postExecutionScheduler: Scheduler) {

    fun getWelcomeBonus(): Single<Pair<Int, Int>> {
        val zipper: (User, AppSettings) -> Pair<Int, Int> = WelcomeBonusZipper
        // subscribeOn and observeOn wrap only the user Single. The settings Single runs wherever
        // the caller subscribes, and the zipper runs on whichever source finishes last.
        return userRepo.user
                .subscribeOn(executionScheduler)
                .observeOn(postExecutionScheduler)
                .zipWith(settingsRepo.getSettings(), zipper)
    }
}
