/*
 * Gson JSON conversion for department string lists and WorkTimeDbModel lists; the methods match
 * their counterparts in CityConverters.
 */
package ru.obterel.android.data.db.tables.department

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

class DepartmentConverters {

    private val gson = Gson()

    fun stringListToJson(strings: List<String>?): String? = strings?.let { gson.toJson(it) }

    /**
     * A null column yields an empty list, never null, even though the model's list fields are
     * nullable.
     */
    fun jsonToStringList(json: String?): List<String> =
        if (json == null) emptyList() else gson.fromJson(json, StringListType().type)

    fun workTimesToJson(workTime: List<WorkTimeDbModel>?): String? = workTime?.let { gson.toJson(it) }

    fun jsonToWorkTimes(list: String?): List<WorkTimeDbModel> =
        if (list == null) emptyList() else gson.fromJson(list, WorkTimeListType().type)

    /**
     * These tokens keep the generic element type, so Gson rebuilds WorkTimeDbModel objects rather
     * than maps.
     */
    class StringListType : TypeToken<List<String>>()
    class WorkTimeListType : TypeToken<List<WorkTimeDbModel>>()
}
