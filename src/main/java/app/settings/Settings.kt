/*
 * Combines app-wide flags with optional theme and bonus settings; the localization field is typed
 * BonusState, and the unread count may be null.
 */
package app.settings

data class AppSettings(
    val isLockVersion: Boolean,
    val hasNewVersion: Boolean,
    val unreadMessageCount: Int?,
    val appTheme: AppTheme?,
    val bonusSystemSettings: BonusAmount?,
    val localization: BonusState?,
    val hasReferralProgram: Boolean,
    val isHorizontalCatalog: Boolean,
    val isChatEnabled: Boolean,
    val isHasBrivoNo: Boolean
)

/** The name some screens still use for [AppSettings]. */
typealias Settings = AppSettings
