/*
 * Works out a delivery state once, when the object is built, from three inputs: the delivery type,
 * whether the date is today in the display time zone, and the delivery time in seconds. It then
 * turns that state into an icon and a two-part label. The label is a title string, a space, and
 * then a time phrase colored brand_main. The time phrase shows minutes for regular delivery and a
 * formatted time for every other state.
 */
package app.delivery2

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.delivery2.DeliveryBadge.DeliveryState.*
import app.media.DateChecker
import app.media.DateFormatter
import app.model2.Delivery
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.obterel.android.R

/**
 * Хранит информацию об определённой доставке
 */
class DeliveryBadge(
        private val deliveryType: Delivery.DeliveryType,
        private val deliveryDate: Date,
        private val deliveryTime: Int?,
        private val displayTimeZone: String?
) {

    enum class DeliveryState {
        SELF_REGULAR,

        /**
         * Обычная доставка
         */
        DELIVERY_REGULAR,

        /**
         * Доставка на определенное время
         */
        DELIVERY_CLOSED,

        /**
         * Повышенная загруженность
         */
        DELIVERY_HIGH_LOAD,

        /**
         * Тип доставки неизвестен
         */
        UNKNOWN,
    }

    /**
     * Anyone can read this, but it is set only in init. Init replaces the UNKNOWN initializer
     * before any caller can see it.
     */
    var state: DeliveryState = UNKNOWN
        private set

    init{
        state = determineState(deliveryType, deliveryDate, deliveryTime)
    }

    private fun formatTime(date: Date, displayTimeZone: String?) =
        DateFormatter.formatWithPattern(DateFormatter.DateFormat.TIME_24H, date, displayTimeZone)

    /**
     * DELIVERY_CLOSED, DELIVERY_HIGH_LOAD and UNKNOWN all get the any-time title.
     */
    private fun buildTitle(context: Context, badge: DeliveryState): String = when(badge) {
        DELIVERY_REGULAR -> context.getString(R.string.delivery_shop_delivery)
        SELF_REGULAR -> context.getString(R.string.delivery_shop_self)
        else -> context.getString(R.string.delivery_at_any_time)
    }

    private fun buildTimeText(
      context: Context,
      badge: DeliveryState,
      deliveryDate: Date,
      deliveryTime: Int,
      displayTimeZone: String?
    ) = when(badge) {
        // deliveryTime is in seconds, so 1800 becomes 30 minutes. A null time arrives here as 0.
        DELIVERY_REGULAR -> context.getString(R.string.delivery_shop_delivery_time, TimeUnit.SECONDS.toMinutes(deliveryTime.toLong()))
        DELIVERY_CLOSED -> context.getString(R.string.delivery_today_closed, formatTime(deliveryDate, displayTimeZone))
        else -> context.getString(R.string.delivery_tomorrow, formatTime(deliveryDate, displayTimeZone))
    }

    private fun determineState (
        delivery: Delivery.DeliveryType,
        deliveryDate: Date,
        deliveryTime: Int?
    ): DeliveryState {
        return when (delivery) {
            // Reads the displayTimeZone property. Examples: 1800 s gives 30, so DELIVERY_REGULAR.
            // 45 s or null gives 0 and 5400 s gives 90, so DELIVERY_HIGH_LOAD. A date that is not
            // today gives DELIVERY_CLOSED.
            Delivery.DeliveryType.DELIVERY -> if (DateChecker.isTodayInZone(deliveryDate, displayTimeZone)) {
                // deliveryTime is in seconds; regular when it is 1..89 minutes
                if (((deliveryTime ?: 0) / 60) in 1..89) DELIVERY_REGULAR else DELIVERY_HIGH_LOAD
            } else {
                DELIVERY_CLOSED
            }
            Delivery.DeliveryType.SELF -> SELF_REGULAR
            else -> UNKNOWN
        }
    }

    /**
     * SELF_REGULAR, DELIVERY_REGULAR and UNKNOWN all use the truck icon.
     */
    fun getIconRes(): Int = when (state) {
        DELIVERY_CLOSED -> R.drawable.ic_circle_time_solid_small_std
        DELIVERY_HIGH_LOAD -> R.drawable.ic_circle_time_solid_big_std
        else -> R.drawable.ic_truck_solid_std
    }

    fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, getIconRes())

    fun buildText(context: Context): SpannedString {
        val spannedStringBuilder = SpannableStringBuilder()
        spannedStringBuilder.append(buildTitle(context, state))
        spannedStringBuilder.append(" ")
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.brand_main)
        )
        // Marks where the time phrase starts, so the color span covers only that phrase and not
        // the title.
        val periodStart = spannedStringBuilder.length
        spannedStringBuilder.append(
            buildTimeText(context, state, deliveryDate, deliveryTime?:0, displayTimeZone)
        )
        spannedStringBuilder.setSpan(
            colorSpan, periodStart,
            spannedStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Copies the text into an immutable SpannedString, so the inclusive-exclusive flag has no
        // further effect once it is returned.
        return SpannedString(spannedStringBuilder)
    }
}
