/*
 * Declares one RxJava call that emits all SbpBank.SbpMember entries in a single list.
 */
package app.api2

import io.reactivex.Single
import sbp.SbpBank

interface SbpApi {
    fun getSbpMembers(): Single<List<SbpBank.MemberEntity>>
}
