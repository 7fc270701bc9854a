/*
 * Declares one Retrofit POST to mobile-log that sends an error body and maps the reply to Unit.
 */
package ru.obterel.android.network.deprecated

import api.body.LogInternalServerErrorBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface LogMethods {

    @POST("mobile-log")
    fun logInternalServerError(
        @Body body: LogInternalServerErrorBody
    ): Single<Unit>
}
