/*
 * Carries a promotion's fields, its optional reward and gift details, and their products through
 * Android Parcels. The outer model writes its fields in a fixed order. For each of reward and
 * gifts it writes a 1 or 0 presence flag, followed on 1 by that nested object's own fields. Reward
 * and Gift each write a product count and then each Product. The Parcel constructors read back in
 * exactly this order, so a field added, removed or moved must change both sides together.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class PromoEventModel(
    val id: Int,
    val title: String,
    val promocode: String,
    val isStackable: Boolean,
    var isEnabled: Boolean,
    var isSelected: Boolean,
    val description: String,
    var hasGifts: Boolean,
    val status: PromoStatus,
    val reward: Reward?,
    val gifts: Gift?,
    val error: String
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. Each !! throws if a null string is read, and
     * PromoStatus.valueOf throws for a name that is not one of the enum's constants. When the
     * reward flag is nonzero, the same parcel goes to Reward, which consumes its fields in place
     * before the gifts flag is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        PromoStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) Reward(parcel) else null,
        if (parcel.readInt() != 0) Gift(parcel) else null,
        parcel.readString()!!
    )

    /**
     * Booleans are written as 1 or 0 ints, and the constructor reads back any nonzero value as
     * true; status is written as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(promocode)
        parcel.writeInt(if (isStackable) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(if (hasGifts) 1 else 0)
        parcel.writeString(status.name)

        // The flag tells the reader whether to call Reward(parcel). For example, a null reward
        // writes only 0, so the next int read is the gifts flag.
        if (reward != null) {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (gifts != null) {
            parcel.writeInt(1)
            gifts.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as the Parcelable contract requires, so the framework can find it through the
     * class.
     */
    companion object CREATOR : Parcelable.Creator<PromoEventModel> {
        override fun createFromParcel(parcel: Parcel): PromoEventModel {
            return PromoEventModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoEventModel?> {
            return arrayOfNulls(size)
        }
    }

    data class Reward(
        val visualType: String,
        val description: String,
        val discountDish: List<Product>
    ) : Parcelable {
        /**
         * The product list is length-prefixed, and the count written by writeToParcel drives
         * repeat. A count of 0 gives an empty list, and a count of 2 reads two Product blocks of
         * six values each.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<Product>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(Product(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(visualType)
            parcel.writeString(description)
            parcel.writeInt(discountDish.size)
            discountDish.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward = Reward(parcel)
            override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
        }
    }

    data class Gift(
        val maxQuantity: Int,
        val products: List<Product>
    ) : Parcelable {
        /**
         * Reads maxQuantity first, then the product count and that many Products, matching the
         * order in writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            mutableListOf<Product>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(Product(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(maxQuantity)
            parcel.writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Gift> {
            override fun createFromParcel(parcel: Parcel): Gift = Gift(parcel)
            override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
        }
    }

    data class Product(
        val id: Int,
        val maxQuantity: Int,
        val name: String?,
        val photo: String?,
        val giftId: Int,
        val count: Int
    ) : Parcelable {
        /**
         * name and photo are read without !!, so a null written by writeString comes back as null
         * instead of throwing.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(maxQuantity)
            parcel.writeString(name)
            parcel.writeString(photo)
            parcel.writeInt(giftId)
            parcel.writeInt(count)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product = Product(parcel)
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }


}
