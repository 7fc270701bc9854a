package types

/**
 * The legal pages shown by AgreementFragment; id is the info/page/{id} the page is loaded from.
 * An unknown id falls back to the privacy policy, the screen's default.
 */
enum class AgreementType(val id: Int) {
    PRIVATE_POLICY(1),
    PUBLIC_OFFER(2),
    BONUS_CARD(3);

    companion object {
        fun fromId(id: Int): AgreementType = values().firstOrNull { it.id == id } ?: PRIVATE_POLICY
    }
}
