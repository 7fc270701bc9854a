/*
 * Asks UserApi.sendCode for a SendSms result for a phone number and LoginType, and hands both
 * schedulers to the UseCase base unchanged.
 */
package app.usecase3

import app.api.UserApi
import app.model2.SendSms
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import brivono.LoginType

class RequestAuthUseCase(private val repository: UserApi,
                         executionScheduler: Scheduler,
                         postExecutionScheduler: Scheduler,

                         ) : UseCase<SendSms, RequestAuthUseCase.RequestAuthParams>(executionScheduler,postExecutionScheduler) {
    override fun buildUseCaseObservable(params: RequestAuthParams): Single<SendSms>
    {
        return repository.sendCode(params.phone,params.type)
    }

    /**
     * As a data class, two params with the same phone and type compare equal.
     */
    data class RequestAuthParams(val phone: String, val type: LoginType);
}
