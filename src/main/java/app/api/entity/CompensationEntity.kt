/*
 * Maps one compensation record, holding its id, its amount as a Float and its code.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class CompensationEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("amount")
    val amount: Float,

    @SerializedName("code")
    val code: String,

)
