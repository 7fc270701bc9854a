package ru.velrovio.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * What the tips screen is started with: the recipient ([TipsData]) and whether the SDK runs
 * against its test environment.
 */
class TipsConfiguration(
        val tipsData: TipsData,
        val isTestMode: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tipsData, flags)
        parcel.writeInt(if (isTestMode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TipsConfiguration> {
        override fun createFromParcel(parcel: Parcel): TipsConfiguration {
            // Reads follow the write order: tipsData, then the flag.
            val data = parcel.readParcelable<TipsData>(TipsData::class.java.classLoader)!!
            return TipsConfiguration(data, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TipsConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
