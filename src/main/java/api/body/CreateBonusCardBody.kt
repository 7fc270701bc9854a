/*
 * Gson request body registering a bonus card with phone, email, birthdate and name.
 */
package api.body

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CreateBonusCardBody(
        @SerializedName("phone")
        val phone: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("birthdate")
        val birthdate: Date,

        @SerializedName("name")
        val name: String,

        @SerializedName("bonus_register")
        val value: Boolean = true
)
