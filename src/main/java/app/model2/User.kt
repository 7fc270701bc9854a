/*
 * Holds a user profile as data. The primary constructor takes every field, while two secondary
 * constructors fill the rest with nulls and empty lists. Nested types describe the bonus card,
 * flags, payment cards, referral and socket info that the profile carries. Only birthday, active
 * and a card's default flag can change after construction.
 */
package app.model2

import java.io.Serializable
import java.util.Date

data class User(
        val name: String?,
        val phone: String?,
        val token: String?,
        val email: String?,
        val sex: Int?,
        var birthday: Date?,
        val bonusCard: BonusCard?,
        val isSubscribed: Boolean?,
        val subscribedEmail: Boolean?,
        val flags: Flags?,
        val compensations: List<Compensation>?,
        val cards: List<UserPaymentCard>,
        val personalPromocodes: List<PersonalPromocode>,
        val referral: ReferralSystem?,
        val socketInfo: OrdersSocketInfo?,
        val bonusCardCodeUrl: String?
) {
    /**
     * With no arguments, every nullable field is null, cards is a new ArrayList and
     * personalPromocodes is an empty list, so the two list fields are never null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, ArrayList(), emptyList(), null, null, null)

    /**
     * subscribedSms is passed into isSubscribed. token, bonusCard, flags, compensations,
     * socketInfo and bonusCardCodeUrl become null, and personalPromocodes becomes empty.
     */
    constructor(name: String?,
                phone: String?,
                email: String?,
                sex: Int?,
                birthday: Date?,
                subscribedSms: Boolean?,
                subscribedEmail: Boolean?,
                cards: List<UserPaymentCard>,
                referral: ReferralSystem?
    ) : this(name, phone, null, email, sex, birthday, null, subscribedSms, subscribedEmail, null, null, cards, emptyList(), referral, null, null)

    data class OrdersSocketInfo(val hash: String, val url: String)
    data class WelcomeBonus(
            val amount: Int,
            val description: String
    )

    /**
     * Declared in the body, so active is left out of equals, hashCode, copy and toString, and
     * every new instance starts with it false.
     */
    var active = false
    /**
     * isOldProgram defaults to false, so callers may omit it. The sums and percent are non-null,
     * and only nextStatusMinSum may be null.
     */
    data class BonusCard(val code: String?,
                         val bonuses: String?,
                         val status: String?,
                         val percent: Float,
                         val isOldProgram: Boolean = false,
                         val nextStatusSum: Float, // До следующего статуса осталось
                         val sumToKeepStatus: Float, // А тут скок набрать, чтоб остаться в этом же статусе
                         val nextStatusDays: Int,
                         val nextStatusMinSum: Float?,
                         val currentSum: Float, // Сумма
                         val currentStatusMinSum: Float,
                         val qrCodeUrl: String?,
                         val welcomeBonus: WelcomeBonus?
    )

    enum class PaymentSystem {
        MIR, VISA, MASTER, UNDEFINED
    }

    data class Flags(
            val hasCurrentOrders: Boolean,
            val hasHistoryOrders: Boolean,
            val unratedOrder: Int?,
            val hasBingo: Boolean,
            val disableChat: Boolean,
            val canChangeBirthday: Boolean
    )

    /**
     * default is a var, so the default card can be switched in place without copying the card.
     */
    data class UserPaymentCard(
            val id: Int,
            val mask: String,
            val system: PaymentSystem,
            var isDefault: Boolean
    )

    /**
     * Of the nested types, only ReferralSystem implements Serializable.
     */
    data class ReferralSystem(
            val title: String,
            val description: String,
            val promocode: String,
            val shareMessage: String
    ) : Serializable
}
