/*
 * Loads the user's year-in-review stories (user/brivoNo) through UserApi; the caller picks the
 * schedulers.
 */
package usecase

import app.api.UserApi
import brivono.UserBrivoNo
import io.reactivex.Single

class GetUserBrivoNoUseCase(private val repository: UserApi) {

    fun execute(): Single<UserBrivoNo> = repository.getUserBrivoNo()
}
