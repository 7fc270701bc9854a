/*
 * Holds a cart line item and its modifiers so they can travel in an Android Parcel. Writing and
 * reading go through paired methods that must keep the same field order. The modifier list is
 * stored as a count followed by each modifier's fields inline.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable
import app.checkout.CartItem

data class CartItemModel(
    val id: Int,
    val photo: String?,
    val name: String?,
    val price: Double,
    val modifiers: List<Modifier>,
) : Parcelable {

    /**
     * Modifier takes its id, groupId and quantity from CartItem and adds a display name.
     */
    data class Modifier(
        override val id: Int,
        override val groupId: Int,
        override val quantity: Int,
        val name: String,
    ) : Parcelable, CartItem {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here (id, groupId, quantity, name) must match the reads in createFromParcel,
         * because Parcel fields carry no names.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeInt(groupId)
            out.writeInt(quantity)
            out.writeString(name)
        }

        class ModifierCreator : Parcelable.Creator<Modifier> {
            override fun createFromParcel(parcel: Parcel): Modifier {
                // name is written from a non-null String, so the !! only throws if the parcel
                // bytes do not match writeToParcel.
                return Modifier(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<out Modifier?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Modifier> = ModifierCreator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields must be read back in the same order: id, photo, name, price, modifier count,
     * modifiers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(photo)
        out.writeString(name)
        out.writeDouble(price)
        // The size is written first so the reader knows how many modifiers follow. For two
        // modifiers this writes 2, then id, groupId, quantity and name twice.
        out.writeInt(modifiers.size)
        modifiers.forEach { modifier -> modifier.writeToParcel(out, flags) }
    }

    class CartItemModelCreator : Parcelable.Creator<CartItemModel> {
        override fun createFromParcel(parcel: Parcel): CartItemModel {
            return CartItemModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                (0 until parcel.readInt()).map { Modifier.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<out CartItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemModel> = CartItemModelCreator()
    }
}
