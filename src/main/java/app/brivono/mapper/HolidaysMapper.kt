package app.brivono.mapper

import brivono.UserBrivoNo

/**
 * The holidays of the year-in-review that the user ordered for, by name, in calendar order with the
 * birthday first.
 */
object HolidaysMapper {

    fun map(holidays: UserBrivoNo.HolidaysCelebrated): List<String> {
        val names = mutableListOf<String>()
        if (holidays.isBirthday) names += "День рождения"
        if (holidays.isNewYear) names += "Новый год"
        if (holidays.is2302) names += "23 февраля"
        if (holidays.is0803) names += "8 марта"
        if (holidays.is0105) names += "1 мая"
        if (holidays.is0905) names += "9 мая"
        if (holidays.is0109) names += "1 сентября"
        if (holidays.is0411) names += "4 ноября"
        return names
    }
}
