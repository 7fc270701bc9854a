/*
 * Turns an order's status code, delivery type and timing into a display string and an icon. It
 * relies on DateChecker for the minutes left and DateFormatter for the date and time in the
 * order's display zone.
 */
package app.media

import android.content.Context
import app.model2.Order
import ru.obterel.android.R

object OrderStatusFormatter {


    /**
     * Maps numeric status codes to names. fromId returns null for any code not listed, such as
     * 130.
     */
    enum class OrderStatus(val value: Int) {
        STATUS_ACCEPTED(10),
        STATUS_PENDING(60),
        STATUS_COURIER(20),
        STATUS_FINISH(30),
        STATUS_STAFFED(80);

        companion object {

            fun fromId(statusId: Int): OrderStatus? {
                for (entry in OrderStatus.values()) {
                    if (entry.value == statusId) {
                        return entry
                    }
                }
                return null
            }
        }
    }


    /**
     * True only when tip info exists, the status is present, the order is not complete, and the
     * status code is courier (20) or finish (30).
     */
    fun isCourierOrFinished(order: Order): Boolean {
        return if (order.tipsInfo == null) {
            false
        } else {
            order.status != null && !order.isComplete && (OrderStatus.fromId(order.status!!.id) == OrderStatus.STATUS_COURIER || OrderStatus.fromId(
                order.status!!.id
            ) == OrderStatus.STATUS_FINISH)
        }
    }


    fun buildOrderStatusText(context: Context, order: Order): String {

        // A completed order shows the finished text whatever its status code.
        if (order.isComplete == true) {
            return context.getString(R.string.order_finished)
        }

        // This is the minutes until delivery, measured from the order's current time. It is
        // clamped to 0 when delivery is already past or either date is null.
        val minutesToDeliver: Long = DateChecker.minutesBetween(order.deliveryDate, order.currentTime)

        val date: String = DateFormatter.formatWithPattern(
            DateFormatter.DateFormat.DATE_DAY_FULL_MONTH, order.deliveryDate, order.displayTimeZone
        )
        val time: String = DateFormatter.formatWithPattern(
            DateFormatter.DateFormat.TIME_24H, order.deliveryDate, order.displayTimeZone
        )

        val statusText: String
        // Only the exact string "delivery" takes this branch; any other type, including null, is
        // handled as pickup.
        if ("delivery" == order.deliveryType) {
            if (order.status != null && order.status!!.id == OrderStatus.STATUS_PENDING.value) {
                statusText = context.getString(R.string.order_status_not_confirmed)
                return String.format(statusText, date, time)
            } else if (order.status != null && order.status!!.id == OrderStatus.STATUS_FINISH.value) {
                statusText = context.getString(R.string.order_finished)
                return statusText
            } else {
                // For example, 120 minutes shows the delivery time, 30 minutes shows "30" through
                // order_active_pr1, and 3 or fewer minutes, including past times clamped to 0,
                // shows the courier-in-place text.
                if (minutesToDeliver > 90) {
                    statusText = context.getString(R.string.order_active_pr2)
                    return String.format(statusText, time)
                } else if (minutesToDeliver <= 3) {
                    statusText = context.getString(R.string.order_status_courier_in_place)
                    return statusText
                } else {
                    statusText = context.getString(R.string.order_active_pr1)
                    return String.format(statusText, minutesToDeliver)
                }
            }
        } else {
            if (order.status != null && order.status!!.id == OrderStatus.STATUS_PENDING.value) {
                statusText = context.getString(R.string.order_status_not_ready)
                return String.format(statusText, date, time)
            } else if (order.status != null && order.status!!.id == OrderStatus.STATUS_STAFFED.value) {
                // For a staffed pickup order the department address is shown, or an empty string
                // when there is none.
                return order.departmentAddress ?: ""
            } else if (order.status != null && order.status!!.id == OrderStatus.STATUS_FINISH.value) {
                statusText = context.getString(R.string.order_finished)
                return statusText
            } else {
                statusText = context.getString(R.string.order_active_pickup)
                return String.format(statusText, time)
            }
        }
    }

    /**
     * Works on raw codes rather than OrderStatus, so 130 also gets the finish icon. Unknown codes
     * return null.
     */
    fun mapStatusToIconRes(statusId: Int): Int? {
        return when (statusId) {
            10 -> R.drawable.order_status_in_process
            20 -> R.drawable.order_status_arrived
            30 -> R.drawable.order_status_finish
            60 -> R.drawable.order_status_pending
            80 -> R.drawable.order_status_staffed
            130 -> R.drawable.order_status_finish
            else -> null
        }
    }
}
