/*
 * Holds one day's working hours: day number, full-day flag, optional start and end strings.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class WorkTimeEntity(
    @SerializedName("day")
    val day: Int,
    @SerializedName("fullDay")
    val isFullDay: Boolean,
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?
)
