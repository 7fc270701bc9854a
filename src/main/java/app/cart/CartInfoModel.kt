package app.cart

import android.os.Parcel
import android.os.Parcelable
import app.catalog2.ModifierModel

/**
 * What the product card opens with: the product id, the modifiers and kitchen comments chosen for
 * it (when it comes from a cart line or an order), whether it was opened from the delivery cart,
 * and whether it only shows those choices (edit mode, without the cart's prices).
 */
class CartInfoModel(
    val id: Int,
    val modifierModels: List<ModifierModel>?,
    val isFromCart: Boolean,
    val selectedModifierIds: List<Int>?,
    val isEditMode: Boolean
) : Parcelable {

    fun cartId(): Int = id

    fun isDeliveryFlow(): Boolean = isFromCart

    // Choices shown in edit mode are fixed
    fun canUpdate(): Boolean = !isEditMode

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeTypedList(modifierModels)
        dest.writeInt(if (modifierModels == null) 0 else 1)
        dest.writeInt(if (isFromCart) 1 else 0)
        dest.writeSerializable(selectedModifierIds?.let { ArrayList(it) })
        dest.writeInt(if (isEditMode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartInfoModel> = object : Parcelable.Creator<CartInfoModel> {
            override fun createFromParcel(parcel: Parcel): CartInfoModel {
                val id = parcel.readInt()
                val modifiers = parcel.createTypedArrayList(ModifierModel.CREATOR)
                val hasModifiers = parcel.readInt() == 1
                val isFromCart = parcel.readInt() == 1
                @Suppress("UNCHECKED_CAST")
                val selectedIds = parcel.readSerializable() as? ArrayList<Int>
                return CartInfoModel(
                    id,
                    if (hasModifiers) modifiers else null,
                    isFromCart,
                    selectedIds,
                    parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<CartInfoModel?> = arrayOfNulls(size)
        }
    }
}
