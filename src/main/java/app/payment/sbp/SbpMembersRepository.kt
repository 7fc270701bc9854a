/*
 * Supplies SBP members by fetching bank entities from the remote API and mapping each one, in
 * order, to the domain SbpMember. Mapping runs inside the Single's map, so an API error passes
 * through unchanged and an empty response gives an empty list.
 */
package app.payment.sbp

import app.api2.SbpApi
import app.sbp.SbpMemberProvider
import io.reactivex.Single
import sbp.SbpBank
import app.sbp.SbpMember

class SbpMembersRepository(private val sbpRemoteDataSource: SbpApi) : SbpMemberProvider {
	override fun getSbpMembers(): Single<List<SbpMember>> {
		return sbpRemoteDataSource.getSbpMembers().map(this::mapMembers)
	}

	private fun mapMembers(membersResponse: List<SbpBank.MemberEntity>) =
		membersResponse.map { toMemberModel(it) }

	private fun toMemberModel(sbpMember: SbpBank.MemberEntity) =
		SbpMember(
			memberId = sbpMember.memberId,
			memberBankSchema = sbpMember.memberBankSchema,
			memberSiteUrl = sbpMember.memberSiteUrl,
			logoUrl = sbpMember.logoUrl,
			bankName = sbpMember.bankName,
			packageName = sbpMember.packageName
		)
}
