/*
 * Gson body that lists eco option strings, with equality written by hand around that list.
 */
package api.body

import com.google.gson.annotations.SerializedName

class SetEcoOptionsBody {

    @SerializedName("options")
    var options: List<String>?= null

    /**
     * Two bodies are equal when their option lists are equal, and this also holds when both lists
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetEcoOptionsBody) return false

        if (options != other.options) return false

        return true
    }

    /**
     * Throws NullPointerException while options is still null, so set the list before the body is
     * hashed.
     */
    override fun hashCode(): Int {
        return options!!.hashCode()
    }


    override fun toString(): String {
        return "SetEcoOptionsBody(options=$options)"
    }

}
