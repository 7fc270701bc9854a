/*
 * Immutable value for one cart product, with its count, price, free count and group id.
 */
package app.cart.model

data class CartItem(
    val id:Int,
    val title:String?,
    val count:Int,
    val price:Float,
    val freeCount:Int,
    val groupId:String,
    val isCanAddExtra:Boolean
) {
    /** The count under the name the extras dialog reads it. */
    val quantity: Int get() = count

    /** The title and whether one more may be added, under the names the quantity rows read. */
    val name: String? get() = title
    val canIncrease: Boolean get() = isCanAddExtra

    /**
     * Prints all fields under the label AdditionalProductModel.
     */
    override fun toString(): String {
        return "AdditionalProductModel(id=$id, title=$title, count=$count, price=$price, freeCount=$freeCount, " +
                "groupId=$groupId, isCanAddExtra=$isCanAddExtra)"
    }
}
