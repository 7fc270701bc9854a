package app.mapper

import app.api.entity.WorkTimeEntity
import app.model2.WorkTime

/**
 * Объект который возвращает лист дней с часами работы из Бд
 *
 */
class ItemMapper {

    /**
     * Полученные значения из базы
       @param itemsDto            полученные значения из базы
     * @return                список дней с часами работы
     */
    fun mapItems(itemsDto: List<WorkTimeEntity>?) =
        arrayListOf<WorkTime>().also { list ->
            itemsDto?.forEach { dto ->
                with(dto) {
                    list.add(WorkTime(day, isFullDay, start, end))
                }
            }
        }
}
