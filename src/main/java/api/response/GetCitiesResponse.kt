/*
 * Gson parses a city list and an optional list of expected cities from "cities" and
 * "expected_cities".
 */
package api.response

import app.api.city.ExpectedCity
import app.api.entity.CityEntity
import com.google.gson.annotations.SerializedName

data class GetCitiesResponse(
        @SerializedName("cities")
        val cities: List<CityEntity>,

        @SerializedName("expected_cities")
        val expectedCities: List<ExpectedCity>?
)
