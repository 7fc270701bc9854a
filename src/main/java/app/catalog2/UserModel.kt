/*
 * Holds a user's profile, with mostly nullable fields, and makes it Parcelable. Each nullable Int
 * or Boolean is written as a 0 or 1 presence flag followed, if present, by its value, and the
 * Parcel constructor reads these in the same order. The birthday travels as a Serializable Date.
 * The no-argument constructor gives an empty profile with canChangeBirthday set to true.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class UserModel(
    var name: String?,
    var sex: Int?,
    var phone: String?,
    var email: String?,
    var birthday: Date?,
    var subscribeSms: Boolean?,
    var subscribeEmail: Boolean?,
    var canChangeBirthday: Boolean
): Parcelable{

    constructor() : this(null,null,null,null,null,null,null,true)
    /**
     * When a presence flag reads 0, the value read is skipped, because the writer wrote nothing
     * more. For example, sex 2 is written as 1 then 2, while sex null is written as just 0. A
     * Boolean is written as 1 then 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if(sex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sex!!)
        }
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeSerializable(birthday)
        if(subscribeSms == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(subscribeSms!!) 1 else 0)
        }
        if(subscribeEmail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(subscribeEmail!!) 1 else 0)
        }
        parcel.writeInt(if(canChangeBirthday) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            return UserModel(parcel)
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

}
