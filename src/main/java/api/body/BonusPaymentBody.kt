package api.body

import com.google.gson.annotations.SerializedName

/** cart/paidByBonus: how many bonuses pay for the cart, or that all of them do. */
data class BonusPaymentBody(
    @SerializedName("bonuses")
    val bonuses: Int?,
    @SerializedName("paid_all_bonus")
    val paidAllBonus: Boolean?
)
