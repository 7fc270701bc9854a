/*
 * Carries three integer fields and parcels them as three consecutive Ints. The creator reads them
 * back in the same id, groupId, quantity order, so reordering either side shifts the values into
 * the wrong fields.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class ModifierModel(
    val id: Int,
    val groupId: Int,
    val quantity: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifierModel> = ModifierModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(groupId)
        dest.writeInt(quantity)
    }

    class ModifierModelCreator : Parcelable.Creator<ModifierModel> {
        /**
         * The named arguments only label the results; the reads still run top to bottom, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ModifierModel {
            return ModifierModel(
                id = parcel.readInt(),
                groupId = parcel.readInt(),
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ModifierModel?> = arrayOfNulls(size)
    }
}
