/*
 * Gson body that holds a single persons count, which stays 0 until set.
 */
package api.body

import com.google.gson.annotations.SerializedName

class PersonsCountBody {

    @SerializedName("persons_count")
    var personsCount: Int = 0
}
