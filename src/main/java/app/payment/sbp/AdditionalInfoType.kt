/*
 * Tells a saved card apart from a saved SBP entry.
 */
package app.payment.sbp

enum class AdditionalInfoType {
    SAVED_CARD, SAVED_SBP
}
