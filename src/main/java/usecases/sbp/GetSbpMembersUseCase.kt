/*
 * Supplies the SBP member list as a Single from the injected provider, passing both schedulers to
 * the UseCase base class.
 */
package usecases.sbp

import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import app.sbp.SbpMember
import app.sbp.SbpMemberProvider

class GetSbpMembersUseCase(private val repo: SbpMemberProvider,
                           executionScheduler: Scheduler,
                           postExecutionScheduler: Scheduler)
    : UseCase<List<SbpMember>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The params argument is ignored, and the provider's Single is returned as is.
     */
    override fun buildUseCaseObservable(params: Void?): Single<List<SbpMember>> {
        return repo.getSbpMembers()
    }
}
