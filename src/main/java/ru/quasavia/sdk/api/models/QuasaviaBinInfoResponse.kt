package ru.quasavia.sdk.api.models

import com.google.gson.annotations.SerializedName

/** The BinInfo reply: whether it succeeded, an error message, and what is known of the card. */
internal data class QuasaviaBinInfoResponse(
    @SerializedName("Success") val success: Boolean?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Model") val binInfo: BinInfo?
) {
    /** The issuing bank and payment system of the cards that start with the asked six digits. */
    data class BinInfo(
        @SerializedName("LogoUrl") val logoUrl: String?,
        @SerializedName("BankName") val bankName: String?,
        @SerializedName("CardType") val cardType: String?,
        @SerializedName("HideCvvInput") val hideCvvInput: Boolean?
    )
}
