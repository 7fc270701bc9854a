/*
 * Models the detailed info of one department: address, coordinates, photos, description, tags,
 * working hours, flags, legal details, contacts and rating. Tags and legal details use the nested
 * types below.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class DepartmentInfoEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("address")
    val address: String,

    @SerializedName("latitude")
    val latitude: String,

    @SerializedName("longitude")
    val longitude: String,

    @SerializedName("photo")
    val photo: String,

    @SerializedName("photos")
    val photos: List<String>?,

    @SerializedName("description")
    val description: String,

    @SerializedName("tags")
    val tags: List<DepartmentTagEntity>,

    @SerializedName("work_time")
    val workTime: List<String>,

    @SerializedName("is_mini")
    val isMini: Boolean,

    @SerializedName("if_full_day")
    val isFullDay: Boolean,

    @SerializedName("legal_entity")
    val legal: LegalDetailsEntity?,

    @SerializedName("contacts")
    val departmentContacts: DepartmentContactsEntity?,

    @SerializedName("rating")
    val rating: Float?,

    ) {

    /**
     * A labelled tag with an icon, listed under tags.
     */
    data class DepartmentTagEntity(
        @SerializedName("id")
        val id: String,

        @SerializedName("icon")
        val icon: String,

        @SerializedName("text")
        val text: String
    )

    /**
     * Legal details, where every field is a non-null string.
     */
    data class LegalDetailsEntity(
        @SerializedName("title")
        val title: String,

        @SerializedName("inn")
        val inn: String,

        @SerializedName("kpp")
        val kpp: String,

        @SerializedName("bik")
        val bik: String
    )
}
