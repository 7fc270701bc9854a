/*
 * Requests a login code from UserApi.requestLoginCode for a phone number and LoginType, and
 * returns its Single<LoginResult>.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import brivono.SocketInfo as LoginResult
import brivono.LoginType

class LoginUseCase(private val repository: UserApi,
                   executionScheduler: Scheduler,
                   postExecutionScheduler: Scheduler
                   )
    : UseCase<LoginResult, LoginUseCase.LoginParams>(executionScheduler,postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: LoginParams): Single<LoginResult>
            = repository.requestLoginCode(params.phone, params.authType)

    /**
     * This is a plain class rather than a data class, so instances compare by identity, not by
     * phone and authType.
     */
    class LoginParams(val phone: String,val authType: LoginType);
}
