/*
 * Holds a user profile as Gson maps it from JSON, with each property bound to its key by a
 * SerializedName annotation. The top-level class carries contact details, subscription switches
 * and lists, while each nested class mirrors one nested JSON object: the bonus card, saved payment
 * cards, flags, the referral offer and the order-update hash. No property has logic beyond a plain
 * value, except isSubscribed, which reads the nullable SMS switch.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The id is declared in the class body, not the constructor, so the generated equals, hashCode,
 * toString, copy and componentN functions ignore it: two users differing only by id compare equal.
 */
data class UserEntity(
    @SerializedName("email")
    var email: String?,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("birthdate")
    var birthdate: Date?,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("bonus_card")
    var card: CardEntity?,
    @SerializedName("subscribe_sms")
    var subscribed: Boolean?,
    @SerializedName("subscribe_email")
    var subscribedEmail: Boolean?,
    @SerializedName("flags")
    var flags: FlagsEntity?,
    @SerializedName("compensations")
    var compensations: List<CompensationEntity>,
    @SerializedName("cards")
    var cards: List<PaymentCardEntity>,
    @SerializedName("user_promocode")
    var personalPromocodes: List<PersonalPromocodeEntity>?,
    @SerializedName("referral_promo")
    var referralPromo: ReferralSystemEntity?,
    @SerializedName("update_orders")
    var socket: OrdersSocketInfoEntity?,
    @SerializedName("code_url")
    var bonusCardCodeUrl: String?
) {
    /** The user's id at the backend, which the log server and the push receipts are told. */
    @SerializedName("id")
    var id: Int? = null

    // SMS subscription state, treating a missing value as not subscribed
    val isSubscribed: Boolean
        get() = subscribed ?: false

    /**
     * One saved card: the JSON key type lands in system, and default is the card's default marker.
     */
    data class PaymentCardEntity(
        @SerializedName("id")
        var id: Int,
        @SerializedName("mask")
        var mask: String,
        @SerializedName("type")
        var system: String,
        @SerializedName("default")
        var default: Boolean
    )

    /**
     * The two order flags are non-null Booleans, while the others are nullable, so Kotlin callers
     * must supply their own fallback when those keys are missing.
     */
    data class FlagsEntity(
        @SerializedName("has_current_orders")
        var hasCurrentOrders: Boolean,
        @SerializedName("has_history_orders")
        var hasHistoryOrders: Boolean,
        @SerializedName("unrated_order")
        var unratedOrder: Int?,
        @SerializedName("has_bingo")
        var hasBingo: Boolean?,
        @SerializedName("chat_disabled")
        var disableChat: Boolean?,
        @SerializedName("can_change_birthdate")
        var canChangeBirthday: Boolean?
    )

    /**
     * Code, bonuses and status come as text, while percent and the status sums come as numbers;
     * only nextStatusMinSum among the sums is nullable.
     */
    data class CardEntity(
        @SerializedName("code")
        var code: String?,
        @SerializedName("bonuses")
        var bonuses: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("percent")
        var percent: Float,
        @SerializedName("old_program")
        var isOldProgram: Boolean,
        @SerializedName("next_status_sum")
        var nextStatusSum: Float,
        @SerializedName("sum_to_keep_status")
        var sumToKeepStatus: Float,
        @SerializedName("next_status_days")
        var nextStatusDays: Int,
        @SerializedName("next_status_min_sum")
        var nextStatusMinSum: Float?,
        @SerializedName("current_sum")
        var currentSum: Float,
        @SerializedName("current_status_min_sum")
        var currentStatusMinSum: Float,
        @SerializedName("qrcode_url")
        var qrCodeUrl: String?,
        @SerializedName("new_bonus")
        var welcomeBonus: WelcomeBonusEntity?
    )

    /**
     * Every constructor parameter has a default, so Kotlin also gives this class a no-argument
     * constructor, which Gson can use, letting a missing amount stay 0 and a missing description
     * stay empty.
     */
    class WelcomeBonusEntity(
        @SerializedName("amount")
        var amount: Int = 0,
        @SerializedName("description")
        var description: String = ""
    )

    /**
     * The referral offer's texts, its promo code and the message text to share.
     */
    data class ReferralSystemEntity(
        @SerializedName("title")
        var title: String,
        @SerializedName("description")
        var description: String,
        @SerializedName("promocode")
        var promocode: String,
        @SerializedName("share_message")
        var shareMessage: String
    )

    /**
     * The update hash together with the URL it is read from, both kept as plain strings.
     */
    data class OrdersSocketInfoEntity(
        @SerializedName("update_hash")
        var hash: String,
        @SerializedName("update_hash_url")
        var url: String
    )
}
