/*
 * Gson builds a bonus program description from JSON: title, subtitle, agreement link title and
 * page id, an optional status period, and a list of levels.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class BonusProgramEntity(
    @SerializedName("levels")
    val levels: List<BonusProgramLevelEntity>,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("agreement_link_title")
    val agreementLinkTitle: String,
    @SerializedName("agreement_page_id")
    val agreementPageId: Int,
    @SerializedName("status_period")
    val statusPeriod: Int?
) {
    /**
     * minSum and maxSum are nullable floats, so either bound of a level may be absent.
     */
    data class BonusProgramLevelEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("percent")
        val percent: Int,
        @SerializedName("min_sum")
        val minSum: Float?,
        @SerializedName("max_sum")
        val maxSum: Float?
    )
}
