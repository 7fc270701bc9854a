/*
 * Holds a department's phone and telegram contacts, each nullable when absent.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class DepartmentContactsEntity(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("telegram")
    val telegram: String?
)
