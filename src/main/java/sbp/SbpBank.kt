package sbp

/** The NSPK members file (c2bmembers.json): the banks that take SBP payments. */
class SbpBank {

    /**
     * One bank: its SBP id, the URL scheme that opens its app, its site and its logo, and its
     * name and app package where the file gives them.
     */
    data class MemberEntity(
        val memberId: String,
        val memberBankSchema: String?,
        val memberSiteUrl: String?,
        val logoUrl: String?,
        val bankName: String? = null,
        val packageName: String? = null
    )
}
