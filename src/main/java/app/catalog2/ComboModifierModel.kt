/*
 * Carries one combo modifier option between Android components by flattening it into a Parcel and
 * rebuilding it from one. writeToParcel emits the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in exactly that order, so
 * the two must always change together. The nullable tag list and the two booleans are encoded as
 * ints.
 */
package app.catalog2

import android.os.Parcel
import android.os.Parcelable

data class ComboModifierModel(
    val id: Int,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val price: Double,
    val description: String,
    val score: Float,
    val weight: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val tags: List<Int>?,
    val groupId: Int,
    var isSelected: Boolean,
    val isMultipleChoice: Boolean,
) : Parcelable {
    /**
     * Reads values in the same sequence writeToParcel wrote them. The non-null assertions throw if
     * the photo list or any string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else {
            // A leading 1 marks a present list, followed by its length and then its elements. For
            // example, tags [4, 9] arrive as 1, 2, 4, 9, while null arrives as a single 0.
            val tagsSize = parcel.readInt()
            ArrayList<Int>(tagsSize).apply {
                for(i in 0 until tagsSize){
                    add(parcel.readInt())
                }
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeStringList(photos)
        parcel.writeString(title)
        parcel.writeString(consist)
        parcel.writeDouble(price)
        parcel.writeString(description)
        parcel.writeFloat(score)
        parcel.writeString(weight)
        parcel.writeString(calories100)
        parcel.writeString(proteins100)
        parcel.writeString(fats100)
        parcel.writeString(carbohydrates100)
        // Writes the presence flag the constructor checks before reading a length, so an empty
        // list (written as 1, 0) stays distinct from null (written as 0).
        if(tags == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach{
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(groupId)
        // isSelected is a var, so the value written is whatever it holds at the moment of
        // parcelling.
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeInt(if(isMultipleChoice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboModifierModel> {
        override fun createFromParcel(parcel: Parcel): ComboModifierModel {
            return ComboModifierModel(parcel)
        }

        override fun newArray(size: Int): Array<ComboModifierModel?> {
            return arrayOfNulls(size)
        }
    }
}
