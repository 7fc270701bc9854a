/*
 * Confirms a login by passing phone, code and socketCode to UserApi.confirmLogin, whose User
 * stream becomes the result.
 */
package app.usecase3

import app.api.UserApi
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler

class VerifyCodeUseCase(private val repository: UserApi,
                        executionScheduler: Scheduler,
                        postExecutionScheduler: Scheduler
                        )
                       : UseCase<User, VerifyCodeUseCase.VerifyCodeParams>(
        executionScheduler,
        postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: VerifyCodeParams) =
            repository.confirmLogin(params.phone, params.code, params.socketCode)

    /**
     * code and socketCode may be null and reach confirmLogin as null, while phone is always
     * required.
     */
    data class VerifyCodeParams(val phone: String, val code: String?, val socketCode: String?);
}
