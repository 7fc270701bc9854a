/*
 * range defaults to -1 and, like address, can change later.
 */
package app.checkout

import java.util.Date

data class DeliveryClosestSelf(val departmentId: Int, val deliveryTime: Date, var address: String? = null, var range: Int = -1)
