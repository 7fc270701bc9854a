package app.sbp

/**
 * A bank taking part in the Faster Payments System (SBP): its id, the URL scheme of its app, its
 * site and its logo, and, where the members file gives them, its name and the package of its app.
 */
data class SbpMember(
    val memberId: String,
    val memberBankSchema: String?,
    val memberSiteUrl: String?,
    val logoUrl: String?,
    val bankName: String? = null,
    val packageName: String? = null
) {
    /** The bank's SBP id. */
    val id: String
        get() = memberId

    /** The bank's name, as the bank list shows and searches it. */
    val name: String
        get() = bankName.orEmpty()

    /** The title of the bank's row in the bank list. */
    val title: String
        get() = name

    /** The bank's logo. */
    val photo: String?
        get() = logoUrl

    /** The URL scheme that opens the bank's app with an SBP payment link. */
    val scheme: String
        get() = memberBankSchema.orEmpty()
}
