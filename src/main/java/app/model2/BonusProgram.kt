/*
 * Describes a bonus program: its title texts, an agreement link and page id, a status period, and
 * an ordered list of levels.
 */
package app.model2

data class BonusProgram(
    val levels: List<BonusProgramLevel>,
    val title: String,
    val subtitle: String,
    val agreementLinkTitle: String,
    val agreementPageId: Int,
    val statusPeriod: Int
) {
    /**
     * Either sum bound may be null, while the percent is always a non-null Int.
     */
    data class BonusProgramLevel(
        val title: String,
        val percent: Int,
        val minSum: Float?,
        val maxSum: Float?
    )
}
