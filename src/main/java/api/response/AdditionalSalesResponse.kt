/*
 * Gson maps the JSON "categories" array onto a nullable list of sales categories.
 */
package api.response

import app.api.entity.SalesCategoryEntity
import com.google.gson.annotations.SerializedName

data class AdditionalSalesResponse(
        @SerializedName("categories")
        val additionalSalesCategory: List<SalesCategoryEntity>?
)
