package app.api.sbp

import sbp.SbpBank

/** The NSPK members file as the SBP service reads it. */
data class SbpMembersResponse(
    val members: List<SbpBank.MemberEntity>?
)
