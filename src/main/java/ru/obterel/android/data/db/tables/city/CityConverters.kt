/*
 * Converts the list, map and nested-model fields of city rows to Gson JSON text and back. Each
 * writer keeps null as null. The list readers turn a null string into an empty list, while the map
 * reader keeps null.
 */
package ru.obterel.android.data.db.tables.city

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CityConverters {

    private val gson = Gson()

    fun stringListToJson(strings: List<String>?): String? = strings?.let { gson.toJson(it) }

    /**
     * A null column becomes an empty list rather than null, so callers can iterate it directly.
     */
    fun jsonToStringList(json: String?): List<String> =
        if (json == null) emptyList() else gson.fromJson(json, StringListType().type)

    fun stringMapToJson(strings: HashMap<String, String>?): String? = strings?.let { gson.toJson(it) }

    /**
     * Unlike the list readers, this one returns null for null input, which fits the nullable
     * strings field of CityDbModel.
     */
    fun jsonToStringMap(string: String?): HashMap<String, String>? =
        string?.let { gson.fromJson<HashMap<String, String>>(it, StringMapType().type) }

    fun subcitiesToJson(subcities: List<SubcityDbModel>?): String? = subcities?.let { gson.toJson(it) }

    fun jsonToSubcities(string: String?): List<SubcityDbModel> =
        if (string == null) emptyList() else gson.fromJson(string, SubcityListType().type)

    fun workTimesToJson(workTime: List<WorkTimeDbModel>?): String? = workTime?.let { gson.toJson(it) }

    fun jsonToWorkTimes(list: String?): List<WorkTimeDbModel> =
        if (list == null) emptyList() else gson.fromJson(list, WorkTimeListType().type)

    /**
     * These TypeToken subclasses keep the full generic type, so Gson builds typed elements rather
     * than untyped maps.
     */
    class StringListType : TypeToken<List<String>>()
    class StringMapType : TypeToken<HashMap<String, String>>()
    class SubcityListType : TypeToken<List<SubcityDbModel>>()
    class WorkTimeListType : TypeToken<List<WorkTimeDbModel>>()
}
