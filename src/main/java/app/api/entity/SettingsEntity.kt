/*
 * Gson model of the app settings returned by the server, with nested classes for localization,
 * theme colours and bonus rules. Every property has a default, so a key missing from the JSON
 * leaves false, null or an empty list in place.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys: catalogHorizontalFlag reads
 * app_catalog_orientation as a nullable Int, countUnreadMessages reads chat_unread_message, and
 * isHasBrivoNo reads year_review.
 */
data class SettingsEntity(

        @SerializedName("is_lock_version")
        var isLockVersion: Boolean = false,
        @SerializedName("has_new_version")
        var hasNewVersion: Boolean = false,
        @SerializedName("chat_unread_message")
        var countUnreadMessages: Int? = null,
        @SerializedName("app_theme")
        var appTheme: AppThemeEntity? = null,
        @SerializedName("bonus_system_settings")
        var bonusSettings: BonusSystemSettingsEntity? = null,
        @SerializedName("localization")
        var localization: LocalizationSettingsEntity? = null,
        @SerializedName("has_referral_program")
        var hasReferralProgram: Boolean = false,

        @SerializedName("app_catalog_orientation")
        var catalogHorizontalFlag: Int? = null,

        @SerializedName("is_chat_enabled")
        var isChatEnabled: Boolean = false,

        @SerializedName("year_review")
        var isHasBrivoNo: Boolean = false
) {

    /**
     * Holds the banknotes list from the localization block, which is empty when the key is absent.
     */
    data class LocalizationSettingsEntity(

            @SerializedName("banknotes")
            var banknotes: List<Int> = emptyList()

    )

    /**
     * The logo and colour strings stay null when the server omits them.
     */
    data class AppThemeEntity(

            @SerializedName("logo")
            var logo: String? = null,

            @SerializedName("main_color")
            var mainColor: String? = null,

            @SerializedName("control_color_secondary")
            var controlColorSecondary: String? = null,

            @SerializedName("control_on_color_secondary")
            var controlOnColorSecondary: String? = null
    )

    /**
     * Mixes nullable values (enabled, maxPaymentPercent, hasBirthdayPromo), which can show that a
     * key was absent, with non-null ones that fall back to false or 0; typeBonusCode reads the
     * use_code key.
     */
    data class BonusSystemSettingsEntity(
            @SerializedName("enabled")
            var enabled: Boolean? = null,

            @SerializedName("max_payment_percent")
            var maxPaymentPercent: Int? = null,

            @SerializedName("is_auto_add_bonus")
            var isAutoAddBonus: Boolean = false,

            @SerializedName("has_birthday_promo")
            var hasBirthdayPromo: Boolean? = null,
            @SerializedName("can_bonuses_pieced")
            var canBonusesPieced: Boolean = false,
            @SerializedName("use_code")
            var typeBonusCode: Int = 0,

            @SerializedName("xor_promoevents_bonuses")
            var xorPromoeventsBonuses: Boolean = false
    )

}
