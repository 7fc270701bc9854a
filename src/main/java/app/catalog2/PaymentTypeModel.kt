/*
 * Describes one payment option offered to the user, with its type, title, merchant, gateway,
 * disabled and selected flags, an optional saved PaymentCard and an AdditionalInfoType, and
 * carries it across Android components as a Parcelable. equals and hashCode cover all eight
 * constructor values, including the mutable title and selected. Changing either one therefore
 * changes the instance's equality and hash, so an instance held in a hashed set or used as a map
 * key should not be mutated. writeToParcel and createFromParcel must mirror each other field by
 * field.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable
import app.payment.sbp.AdditionalInfoType

class PaymentTypeModel(
    val type: String,
    var title: String,
    val merchant: String?,
    val gateway: String?,
    val disabled: Boolean,
    private var selected: Boolean,
    private var paymentCard: PaymentCard?,
    val additionalInfo: AdditionalInfoType?
) : Parcelable {

    override fun toString(): String {
        return "PaymentTypeModel(type=$type, title=$title, merchant=$merchant, gateway=$gateway, disabled=$disabled, isSelected=$selected, paymentCard=$paymentCard, additionalInfo=$additionalInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypeModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (merchant != other.merchant) return false
        if (gateway != other.gateway) return false
        if (disabled != other.disabled) return false
        if (selected != other.selected) return false
        if (paymentCard != other.paymentCard) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual 31 multiplier; a null field
        // adds 0, which keeps hashCode consistent with equals.
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (gateway?.hashCode() ?: 0)
        result = 31 * result + disabled.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (paymentCard?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives read-only access to the card; within this class the field is set only by the
     * constructor.
     */
    fun getPaymentCard(): PaymentCard? = paymentCard

    /** The text shown for the payment; the same as title. */
    var description: String
        get() = title
        set(value) {
            title = value
        }

    /** The name the payment is reported under; the same as title. */
    val name: String
        get() = title

    /** What the saved payment is: a saved card or a saved SBP bank. */
    val kind: AdditionalInfoType?
        get() = additionalInfo

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(merchant)
        parcel.writeString(gateway)
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        // The nested card is written inline after a 0/1 presence marker, and createFromParcel
        // reads it back with PaymentCard.CREATOR at the same position.
        if (paymentCard == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            paymentCard!!.writeToParcel(parcel, flags)
        }
        if (additionalInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Only the enum constant's name is written, and valueOf restores it, so renaming a
            // constant makes values written under the old name fail to read.
            parcel.writeString(additionalInfo.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentTypeModel> {
        override fun createFromParcel(parcel: Parcel): PaymentTypeModel {
            return PaymentTypeModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PaymentCard.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AdditionalInfoType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PaymentTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
