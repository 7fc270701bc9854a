/*
 * Gson request body choosing a delivery type with optional city, address and department id. It
 * also sets catalog and stop-check options.
 */
package api.body

import app.api.entity.GeoAddressEntity
import com.google.gson.annotations.SerializedName

class DeliveryBody(
        @field:SerializedName("city_id") private val cityId: Int?,
        @field:SerializedName("delivery_type") private val type: String,
        @field:SerializedName("delivery_address") private val address: GeoAddressEntity?,
        @field:SerializedName("delivery_department_id") private val departmentId: Int?,
        @field:SerializedName("show_catalog") private val showCatalog: Boolean = false,
        @field:SerializedName("check_stop") private val checkStop: String? = null
) {
    companion object Factory
}
