/*
 * Carries the success flag, error text and payment_url of a tips payment result, each field tagged
 * with a SerializedName key. Equality and hashing use all three fields, with two nulls counting as equal.
 */
package tips.model

import com.google.gson.annotations.SerializedName

class TipsResultEntity {
    @SerializedName("success") var isSuccess: Boolean = false
    @SerializedName("error") var error: String? = null
    @SerializedName("payment_url") var paymentUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TipsResultEntity) {
            return false
        }

        if (this.isSuccess != other.isSuccess) {
            return false
        }

        if (this.error != other.error) {
            return false
        }

        if (this.paymentUrl != other.paymentUrl) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 and each step multiplies by 31. Because every field is a var, changing
        // one after the instance is stored in a hashed collection leaves it under a stale hash.
        var result = isSuccess.hashCode()

        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (paymentUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "TipsResultEntity(" +
            "isSuccess=$isSuccess, " +
            "error=$error, " +
            "paymentUrl=$paymentUrl" +
            ")"
    }
}
