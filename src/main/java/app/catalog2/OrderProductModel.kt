/*
 * Describes one product line with nested component, modifier, comment and info records, and
 * flattens the whole tree into a Parcel. writeToParcel emits scalar fields, 0/1 presence flags for
 * nullable values and count-prefixed lists, and hands each nested item to its own writeToParcel.
 * OrderProductCreator consumes the same sequence and calls each nested CREATOR in turn. The format
 * has no field tags, so changing the order on one side, or in any nested writer, shifts every
 * later read.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class OrderProductModel(
    val id: Int,
    val name: String,
    val photo: String?,
    val quantity: Double,
    val quantityString: String,
    val isGift: Boolean,
    val price: Double,
    var score: Int?,
    val components: List<ComponentModel>,
    val isCountable: Boolean,
    val modifiers: List<ModifierModel>,
    val priceBeforeDiscount: Double?,
    val comments: List<CommentModel>,
    val info: Info?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductModel> = OrderProductCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeDouble(quantity)
        dest.writeString(quantityString)
        dest.writeInt(if (isGift) 1 else 0)
        dest.writeDouble(price)
        // score is written as a flag and then its value: null gives [0] and 7 gives [1, 7]. The
        // creator reads the flag before deciding whether to read a second Int.
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // score!! is needed because a var property cannot be smart-cast after the null check.
            dest.writeInt(score!!)
        }
        // With two components this writes 2 and then each component's own fields; an empty list
        // writes only 0.
        dest.writeInt(components.size)
        components.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isCountable) 1 else 0)
        dest.writeInt(modifiers.size)
        modifiers.forEach {
            it.writeToParcel(dest, flags)
        }
        if (priceBeforeDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // priceBeforeDiscount is a val, so it is smart-cast to Double here without !!.
            dest.writeDouble(priceBeforeDiscount)
        }
        dest.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(dest, flags)
        }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }

    /**
     * A component's photo, unlike the outer photo, is non-null, so the creator's !! throws if the
     * parcel holds null there.
     */
    data class ComponentModel(
        val id: Int,
        val name: String,
        val photo: String,
        var score: Int?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentModel> = ComponentModelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeString(photo)
            // For a non-null score, also writes the flag 1 first and then the outer writeInt
            // stores the score, so 3 yields [1, 3]. A null score skips also and writes only 0,
            // which matches the flag-then-value read in the creator.
            dest.writeInt(score?.also { dest.writeInt(1) } ?: 0)
        }

        class ComponentModelCreator : Parcelable.Creator<ComponentModel> {
            override fun createFromParcel(parcel: Parcel): ComponentModel {
                return ComponentModel(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    photo = parcel.readString()!!,
                    score = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ComponentModel?> = arrayOfNulls(size)

        }
    }

    /**
     * Inside OrderProductModel this nested class shadows the top-level app.catalog2.ModifierModel,
     * so the modifiers list holds this variant. It parcels a name string between id and groupId.
     */
    data class ModifierModel(
        val id: Int,
        val name: String,
        val groupId: Int,
        val quantity: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ModifierModel> = OrderModifierModelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeInt(groupId)
            dest.writeInt(quantity)
        }

        class OrderModifierModelCreator : Parcelable.Creator<ModifierModel> {
            override fun createFromParcel(parcel: Parcel): ModifierModel {
                return ModifierModel(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    groupId = parcel.readInt(),
                    quantity = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ModifierModel?> = arrayOfNulls(size)
        }
    }

    data class CommentModel(
        val id: Int,
        val title: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CommentModel> = CommentModelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
        }

        class CommentModelCreator : Parcelable.Creator<CommentModel> {
            override fun createFromParcel(parcel: Parcel): CommentModel {
                return CommentModel(
                    id = parcel.readInt(),
                    title = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CommentModel?> = arrayOfNulls(size)
        }
    }

    data class Info(
        val weight: String
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = OrderInfoCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(weight)
        }

        class OrderInfoCreator : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(
                    weight = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    class OrderProductCreator : Parcelable.Creator<OrderProductModel> {

        /**
         * The arguments are positional and evaluated left to right, so each read lines up with the
         * matching write in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): OrderProductModel {
            return OrderProductModel(
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readDouble(),
                source.readString()!!,
                source.readInt() != 0,
                source.readDouble(),
                if (source.readInt() == 0) null else source.readInt(),
                (0 until source.readInt()).map {
                    // The count is read once to build the range, and this block then runs once per
                    // element, each call consuming one component's fields. A count of 0 reads
                    // nothing more.
                    ComponentModel.CREATOR.createFromParcel(source)
                },
                source.readInt() != 0,
                (0 until source.readInt()).map {
                    // Resolves to the nested ModifierModel's CREATOR, whose layout includes the
                    // name, not to the top-level class's CREATOR.
                    ModifierModel.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else source.readDouble(),
                (0 until source.readInt()).map {
                    CommentModel.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) null else Info.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<OrderProductModel?> = arrayOfNulls(size)

    }
}
