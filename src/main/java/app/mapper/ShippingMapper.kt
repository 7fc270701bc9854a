package app.mapper

import app.api.entity.BonusProgramEntity
import app.model2.BonusProgram

/**
 * Объект который возвращает модель бонусной программы
 *
 */
class ShippingMapper {

    /**
     * Полученные значения из базы данных
     * @param bonusDto        полученные значения из базы данных
     * @return модель бонусной программы
     */
    fun mapShipping(bonusDto: BonusProgramEntity) =
        with (bonusDto) {
            BonusProgram(
                mapRates(levels),
                title,
                subtitle,
                agreementLinkTitle,
                agreementPageId,
                statusPeriod ?: 0
            )

        }

    //Уровни бонусной программы
    private fun mapRates(levels: List<BonusProgramEntity.BonusProgramLevelEntity>) =
        arrayListOf<BonusProgram.BonusProgramLevel>().also { list ->
            levels.forEach {
                list.add(mapRate(it))
            }
        }

    //Уровень бонусной программы
    private fun mapRate(level: BonusProgramEntity.BonusProgramLevelEntity) =
        with (level) {
            BonusProgram.BonusProgramLevel(
                title,
                percent,
                minSum,
                maxSum
            )
        }
}
