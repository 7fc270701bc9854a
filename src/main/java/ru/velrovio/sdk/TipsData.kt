/*
 * Parcelable holder for the tip recipient's phone, name and partner, so it can travel in an
 * Intent. The two-argument constructor leaves partner empty.
 */
package ru.velrovio.sdk

import android.os.Parcel
import android.os.Parcelable

class TipsData(
        val phone: String,
        val name: String,
        val partner: String
) : Parcelable {
    constructor(phone: String, name: String) : this(phone, name, "")

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(partner)
    }

    companion object CREATOR : Parcelable.Creator<TipsData> {
        override fun createFromParcel(parcel: Parcel): TipsData {
            // Reads must follow the write order phone, name, partner; the !! throws if a null
            // string comes back.
            return TipsData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TipsData?> {
            return arrayOfNulls(size)
        }
    }
}
