package app.network.repository

import app.api2.SbpApi
import io.reactivex.Single
import ru.obterel.android.network.service.SbpService
import sbp.SbpBank

/** Reads the SBP banks from the NSPK members file; a file without members gives an empty list. */
class SbpRemoteDataSource(private val service: SbpService) : SbpApi {

    override fun getSbpMembers(): Single<List<SbpBank.MemberEntity>> =
        service.getSbpMembers().map { it.members.orEmpty() }
}
