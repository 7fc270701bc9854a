package api.body

import b4.c_2

class KitchenCommentsBody {

    @c_2("product_id")
    var productId: Int = 0

    @c_2("kitchen_comments")
    var kitchenComments: List<Int>? = null
}
