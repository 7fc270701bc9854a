package app.sbp

/**
 * A bank taking part in the Faster Payments System (SBP): its id, the URL scheme of its app, its
 * site and its logo.
 */
data class SbpMember(
    val memberId: String,
    val memberBankSchema: String?,
    val memberSiteUrl: String?,
    val logoUrl: String?
)
