/*
 * Builds a display address by putting a localized city fragment in front of the street when a city
 * is given.
 */
package app.media

import android.content.Context
import ru.obterel.android.R

object AddressFormatter {
    fun formatAddress(context: Context, city: String?, street: String): String {
        var result = street

        // A null, empty or whitespace-only city leaves the street unchanged.
        if (city!=null && !city.isBlank()) {

            result = context.getString(R.string.order_address_city_format, city) + " " + result
        }

        return result
    }
}
