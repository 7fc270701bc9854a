/*
 * Holds one rated order item, which may be a group with nested component items, and makes the
 * whole tree Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. Each item's children are written after a count and read back in turn, so
 * nested components survive the round trip.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable

data class RatingOrderScoreModel(val id: Int,
                                 val orderProductId: Int,
                                 val productPrice: Double?,
                                 val url: String?,
                                 val title: String,
                                 var rating: Float,
                                 val isGroup: Boolean,
                                 val isComponent: Boolean,
                                 val components: MutableList<RatingOrderScoreModel>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orderProductId)
        // A nullable Double is written with a flag first: 0 means null and nothing follows, and 1
        // means a double follows. For example, null writes only 0, while 2.5 writes 1 and then
        // 2.5.
        if (productPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productPrice)
        }
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeFloat(rating)
        // Booleans go out as 1 or 0, and the reader turns them back with != 0.
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(if (isComponent) 1 else 0)
        // The count tells the reader how many children to rebuild. Each child then writes its own
        // fields and children, depth first.
        parcel.writeInt(components.size)
        components.forEach {
            it.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingOrderScoreModel> = object : Parcelable.Creator<RatingOrderScoreModel> {
            override fun createFromParcel(parcel: Parcel): RatingOrderScoreModel {
                return RatingOrderScoreModel(
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readFloat(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        run {
                            // Reads the count and rebuilds each child through CREATOR recursively,
                            // in the order written. A count of 0 gives an empty list.
                            val size = parcel.readInt()
                            ArrayList<RatingOrderScoreModel>(size).apply {
                                for (i in 0 until size) {
                                    add(CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<RatingOrderScoreModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
