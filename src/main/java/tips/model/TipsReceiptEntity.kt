/*
 * Holds the status, error and check_url values of a tips receipt, each field tagged with a SerializedName
 * key. equals and hashCode cover all three fields, so two instances match only when status, error
 * and URL all agree.
 */
package tips.model

import com.google.gson.annotations.SerializedName

class TipsReceiptEntity {
    @SerializedName("status") var status: String = ""
    @SerializedName("error") var error: String? = null
    @SerializedName("check_url") var receiptUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TipsReceiptEntity) {
            return false
        }

        if (this.status != other.status) {
            return false
        }

        if (this.error != other.error) {
            return false
        }

        if (this.receiptUrl != other.receiptUrl) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and the multiplier 31 makes the field order count. The fields
        // are vars, so changing one alters the hash of an instance already stored in a hashed
        // collection.
        var result = status.hashCode()

        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (receiptUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "TipsReceiptEntity(" +
            "status=$status, " +
            "error=$error, " +
            "receiptUrl=$receiptUrl" +
            ")"
    }
}
