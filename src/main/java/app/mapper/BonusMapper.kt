package app.mapper

import app.api.entity.SettingsEntity
import app.settings.AppSettings
import app.settings.AppTheme
import app.settings.BonusAmount
import app.settings.BonusState

/**
 * Объект, который возвращает модель настроек приложения
 *
 */
class BonusMapper {

    /**
     * Полученное значение из базы
     * @param info        полученное значение из базы
     * @return модель данных приложения
     */
    fun mapBonusInfo(info: SettingsEntity) =
        AppSettings(
            info.isLockVersion,
            info.hasNewVersion,
            info.countUnreadMessages,
            mapCard(info.appTheme),
            mapBonus(info.bonusSettings),
            mapLimit(info.localization),
            info.hasReferralProgram,
            mapOrigin(info.catalogHorizontalFlag),
            info.isChatEnabled,
            info.isHasBrivoNo
        )

    /**
     * Ориентация каталога: true, если значение равно 1
     * @param origin        значение ориентации

     */
    private fun mapOrigin(origin: Int?) = origin == 1

    /**
     * Тема приложения
     * @param directory        тема
     * @return тема приложения
     */
    fun mapCard(directory: SettingsEntity.AppThemeEntity?) =
        directory?.let {
            AppTheme(
                it.logo,
                it.mainColor,
                it.controlColorSecondary,
                it.controlOnColorSecondary
            )
        }

    /**
     * Настройки бонусной системы
     * @param compensation        настройки
     * @return       настройки бонусной системы
     */
    fun mapBonus(compensation: SettingsEntity.BonusSystemSettingsEntity?) =
        compensation?.let {
            BonusAmount(
                it.enabled ?: true,
                it.maxPaymentPercent ?: 0,
                it.isAutoAddBonus,
                it.hasBirthdayPromo ?: false,
                it.canBonusesPieced,
                mapBonusType(it.typeBonusCode),
                it.xorPromoeventsBonuses
            )
        }

    /**
     * Тип бонусной карты
     * @param typeBonusCode        тип
     * @return тип бонусной карты
     */
    private fun mapBonusType(typeBonusCode: Int) =
        //0-не выбрано значение, 1 - QR, 2 - штрихкод;
        when (typeBonusCode) {
            0 -> BonusAmount.CardTypeCode.NOT_SELECTED
            1 -> BonusAmount.CardTypeCode.QR_CODE
            2 -> BonusAmount.CardTypeCode.BAR_CODE
            else -> BonusAmount.CardTypeCode.NOT_SELECTED
        }
    /**
     * Настройки локализации
     * @param settings        настройки локализации

     */
    fun mapLimit(settings: SettingsEntity.LocalizationSettingsEntity?) =
        settings?.let {
            BonusState(
                it.banknotes
            )
        }

    companion object

}
