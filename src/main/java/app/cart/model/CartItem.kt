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
    /**
     * Prints all fields under the label AdditionalProductModel.
     */
    override fun toString(): String {
        return "AdditionalProductModel(id=$id, title=$title, count=$count, price=$price, freeCount=$freeCount, " +
                "groupId=$groupId, isCanAddExtra=$isCanAddExtra)"
    }
}
