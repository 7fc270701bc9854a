/*
 * Holds an id, a title and a mutable active flag, and lets the object cross Android Parcel
 * boundaries. writeToParcel writes the three fields in a fixed order, and the creator reads them
 * back in that same order, so both sides must change together.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class KitchenCommentModel(
    val id: Int,
    val title: String,
    var isActive: Boolean
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitchenCommentModel> = KitchenCommentCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        // The Boolean travels as an Int: true becomes 1 and false becomes 0, and the reader treats
        // any nonzero value as true.
        dest.writeInt(if (isActive) 1 else 0)
    }
    class KitchenCommentCreator : Parcelable.Creator<KitchenCommentModel> {

        /**
         * Reads the id, title and flag in write order; the !! makes a null title in the parcel
         * throw, because title is non-null.
         */
        override fun createFromParcel(source: Parcel): KitchenCommentModel {
            return KitchenCommentModel(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<KitchenCommentModel?> = arrayOfNulls(size)

    }
}
