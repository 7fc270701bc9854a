/*
 * Holds a department list parsed by Gson, with success and message filling the ApiResponse
 * contract so callers can check them the same way.
 */
package api.response

import app.api.entity.DepartmentInfoEntity
import com.google.gson.annotations.SerializedName

data class GetDepartmentsResponse(
        @SerializedName("departments")
        val departments: List<DepartmentInfoEntity>?,

        @SerializedName("success")
        override val success: Boolean,

        @SerializedName("error_message")
        override val message: String?
) : ApiResponse
