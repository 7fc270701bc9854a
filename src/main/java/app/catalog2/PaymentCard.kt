/*
 * Holds one payment card's id, masked number, card system, holder, token and save flag, and passes
 * it between Android components as a Parcelable. writeToParcel and createFromParcel must stay in
 * step: the fields go out and come back in the same order, and each nullable Int or Boolean is
 * written after a 0/1 presence marker.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class PaymentCard(
    val cardId: Int?,
    val mask: String?,
    val system: String?,
    val holder: String?,
    val token: String?,
    val saveCard: Boolean?
) : Parcelable {

    /**
     * Short form for a card known only by id, mask and system; holder, token and saveCard are left
     * null.
     */
    constructor(id: Int, mask: String, system: String) :
            this(cardId = id, mask = mask, system = system, null, null, null)

    override fun toString(): String {
        return "PaymentCardModel(id=$cardId, mask=$mask, system=$system, holder=$holder, token=$token, isSaveCard=$saveCard)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 stands for null, otherwise 1 is followed by the value, so an id of 0 and a null
        // id stay distinct after reading back.
        if (cardId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cardId)
        }
        parcel.writeString(mask)
        parcel.writeString(system)
        parcel.writeString(holder)
        parcel.writeString(token)
        if (saveCard == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (saveCard) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            return PaymentCard(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
