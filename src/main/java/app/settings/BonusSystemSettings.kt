/*
 * Groups the bonus-system switches, the maximum payment percentage and the card code type.
 */
package app.settings

data class BonusAmount(
    val enabled: Boolean,
    val maxPaymentPercent: Int,
    val isAutoAddBonus: Boolean,
    val hasBirthdayPromo: Boolean,
    val canBonusesPieced: Boolean,
    val bonusCodeType: CardTypeCode,
    val xorPromoeventsBonuses: Boolean
) {
    /**
     * NOT_SELECTED is the choice when no card code type is set.
     */
    enum class CardTypeCode {
        NOT_SELECTED,
        QR_CODE,
        BAR_CODE
    }
}
