/*
 * Combines app-wide flags with optional theme and bonus settings; the localization field is typed
 * BonusState, and the unread count may be null.
 */
package app.settings

data class Settings(
    val isLockVersion: Boolean,
    val hasNewVersion: Boolean,
    val unreadMessageCount: Int?,
    val appTheme: AppTheme?,
    val bonusSystemSettings: BonusSystemSettings?,
    val localization: BonusState?,
    val hasReferralProgram: Boolean,
    val isHorizontalCatalog: Boolean,
    val isChatEnabled: Boolean,
    val isHasBrivoNo: Boolean
)
