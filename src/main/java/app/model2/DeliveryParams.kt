/*
 * Holds a delivery price for an order sum range whose upper bound may be missing.
 */
package app.model2

data class DeliveryParams(val sumOrderFrom: Float,
                     val sumOrderTo: Float?,
                     val deliveryPrice: Float) {

}
