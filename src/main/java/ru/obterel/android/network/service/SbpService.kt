/*
 * Fetches SbpMembersResponse from a static JSON path resolved against the Retrofit base URL.
 */
package ru.obterel.android.network.service

import app.api.sbp.SbpMembersResponse
import io.reactivex.Single
import retrofit2.http.GET

interface SbpService {

    @GET("proxyapp/c2bmembers.json")
    fun getSbpMembers(): Single<SbpMembersResponse>
}
