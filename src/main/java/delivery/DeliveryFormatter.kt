/*
 * Turns delivery settings from a cart or a delivery-info record into an ordered list of
 * DeliveryCondition levels, then renders those levels as text. The two levelsFor methods replace
 * null fields with 0 or an empty list and pass them to a lazily created DeliveryLevelCalculator.
 * findLevel picks the level for an order total, and the format methods turn a level and the total
 * into plain strings or SpannedStrings whose amount part is bold. All amounts go through
 * PriceFormatter.
 */
package delivery

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import ru.obterel.android.R
import app.model2.Cart
import app.model2.DeliveryInfo
import app.media.PriceFormatter

class DeliveryFormatter {

    /**
     * Created on first access through the calculator getter, then reused for every later levelsFor
     * call on this instance.
     */
    private val calculatorLazy = lazy { DeliveryLevelCalculator() }
    private val calculator get() = calculatorLazy.value

    /**
     * A null delivery price becomes 0 and null params become an empty list, so a cart with neither
     * and a zero minimum yields only FreeNoMinimal.
     */
    fun levelsForCart(cart: Cart): List<DeliveryCondition> {
        return calculator.buildLevels(
            minAmount = cart.minimumAmount,
            deliveryPrice = cart.deliveryPrice?.toFloat() ?: 0f,
            deliveryParams = cart.deliveryParams ?: emptyList()
        )
    }

    /**
     * The same mapping as levelsForCart, except that a null minimum amount also defaults to 0.
     */
    fun levelsForDeliveryInfo(priceTime: DeliveryInfo): List<DeliveryCondition> {
        return calculator.buildLevels(
            minAmount = priceTime.minimumAmount ?: 0f,
            deliveryPrice = priceTime.price ?: 0f,
            deliveryParams = priceTime.deliveryParams ?: emptyList()
        )
    }

    /**
     * Scans in list order, so an earlier level wins when several pass isFreeDelivery; returns null
     * for an empty list or when none passes.
     */
    fun findLevel(levels: List<DeliveryCondition>, totalAmount: Float): DeliveryCondition? {
        return levels.firstOrNull { it.isFreeDelivery(totalAmount) }
    }

    /** Основное описание уровня условий доставки */
    fun formatLevelText(context: Context, level: DeliveryCondition?, totalAmount: Float): SpannedString {
        // This when is an expression without else, so it must cover every DeliveryCondition
        // subtype plus null, and a new subtype fails to compile until it gets a branch.
        return when (level) {
            DeliveryCondition.FreeNoMinimal -> SpannedString("")
            is DeliveryCondition.PaidLastFree -> SpannedString("")
            is DeliveryCondition.FreeMinimal -> formatRangeText(context, totalAmount, level.minAmount)
            is DeliveryCondition.PaidMinimal -> formatRangeText(context, totalAmount, level.minAmount)
            is DeliveryCondition.PaidSingle -> formatAmountText(context, level.deliveryPrice)
            is DeliveryCondition.PaidLastDefault -> formatAmountText(context, level.deliveryPrice)
            is DeliveryCondition.PaidDefault ->  SpannedString(SpannableStringBuilder().apply {
                // Fills the delivery_hint_free_later text with the next step's price, then appends
                // the bold amount still missing to reach sumOrderTo.
                append(
                    context.getString(
                        R.string.delivery_hint_free_later,
                        PriceFormatter.format(level.nextLevelDeliveryPrice)
                    )
                )
                val bold = StyleSpan(Typeface.BOLD)
                // The span starts at the current length so only the appended amount is bold;
                // SPAN_INCLUSIVE_EXCLUSIVE leaves text appended later outside the bold run.
                val spanStart = this.length
                // With sumOrderTo 1000 and a total of 650, the bold part is
                // PriceFormatter.format(350).
                append(PriceFormatter.format(level.sumOrderTo - totalAmount))
                setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })

            is DeliveryCondition.PaidPreFree -> SpannedString(SpannableStringBuilder().apply {
                // Same layout as the PaidDefault branch, but the prefix is
                // delivery_hint_free_from_next and takes no price argument.
                append(context.getString(R.string.delivery_hint_free_from_next))
                val bold = StyleSpan(Typeface.BOLD)
                val spanStart = this.length
                append(PriceFormatter.format(level.sumOrderTo - totalAmount))
                setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })

            null -> SpannedString("")
        }
    }

    /**
     * When level.isFreeDelivery(totalAmount) holds, PaidDefault and PaidPreFree show a hint with
     * the bold amount left to sumOrderTo. Otherwise they show delivery_condition_free_from with
     * their sumOrderFrom, and every other subtype gets empty text in both cases.
     */
    fun formatLevelPriceText(context: Context, level: DeliveryCondition, totalAmount: Float): SpannedString {
        return when {
            level.isFreeDelivery(totalAmount) -> when {
                level is DeliveryCondition.PaidDefault -> SpannedString(SpannableStringBuilder().apply {
                        append(context.getString(R.string.delivery_hint_free_later, PriceFormatter.format(level.nextLevelDeliveryPrice)))
                        val bold = StyleSpan(Typeface.BOLD)
                        val spanStart = this.length
                        append(PriceFormatter.format(level.sumOrderTo - totalAmount))
                        setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    })

                level is DeliveryCondition.PaidPreFree -> SpannedString(SpannableStringBuilder().apply {
                    append(context.getString(R.string.delivery_hint_free_from_next))
                    val bold = StyleSpan(Typeface.BOLD)
                    val spanStart = this.length
                    append(PriceFormatter.format(level.sumOrderTo - totalAmount))
                    setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })

                else -> SpannedString("")
            }

            level is DeliveryCondition.PaidDefault -> SpannedString(formatRemainingText(context, level.sumOrderFrom))

            level is DeliveryCondition.PaidPreFree -> SpannedString(formatRemainingText(context, level.sumOrderFrom))

            else -> SpannedString("")
        }
    }

    /**
     * Returns a plain String without spans. Minimum levels show how far the total is short of the
     * minimum, priced levels show delivery_price with their own price, and PaidLastFree shows it
     * with 0.
     */
    fun formatLevelDescription(context: Context, level: DeliveryCondition, totalAmount: Float): String = when (level) {
        is DeliveryCondition.FreeMinimal -> formatRangeDifference(context, totalAmount, level.minAmount)
        DeliveryCondition.FreeNoMinimal -> ""
        is DeliveryCondition.PaidDefault -> formatDeliveryText(context, level.deliveryPrice)
        is DeliveryCondition.PaidLastDefault -> formatDeliveryText(context, level.deliveryPrice)
        is DeliveryCondition.PaidMinimal -> formatRangeDifference(context, totalAmount, level.minAmount)
        is DeliveryCondition.PaidPreFree -> formatDeliveryText(context, level.deliveryPrice)
        is DeliveryCondition.PaidLastFree -> formatDeliveryText(context, 0f)
        is DeliveryCondition.PaidSingle -> context.getString(R.string.delivery_single_price, PriceFormatter.format(level.deliveryPrice))
    }

    companion object {
        private fun formatDeliveryText(context: Context, amount: Float): String = context.getString(R.string.delivery_price, PriceFormatter.format(amount))

        private fun formatSumFromText(context: Context, amount: Float): String = context.getString(R.string.delivery_sum_from, PriceFormatter.format(amount))

        private fun formatPriceText(context: Context, amount: Float): String = context.getString(R.string.delivery_price, PriceFormatter.format(amount))

        private fun formatRemainingText(context: Context, amount: Float): String = context.getString(R.string.delivery_condition_free_from, PriceFormatter.format(amount))

        /**
         * Resource prefix followed by the price in bold.
         */
        private fun formatAmountText(context: Context, amount: Float): SpannedString = SpannedString(SpannableStringBuilder().apply {
            append(context.getString(R.string.delivery_hint_paid_by_first_level))
            val bold = StyleSpan(Typeface.BOLD)
            val spanStart = this.length
            append(PriceFormatter.format(amount))
            setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        /**
         * The bold part is maxAmount minus currentAmount, so a minimum of 500 and a total of 320
         * show format(180).
         */
        private fun formatRangeText(context: Context, currentAmount: Float, maxAmount: Float): SpannedString = SpannedString(SpannableStringBuilder().apply {
            append(context.getString(R.string.delivery_hint_free_by_first_level))
            val bold = StyleSpan(Typeface.BOLD)
            val spanStart = this.length
            append(PriceFormatter.format(maxAmount - currentAmount))
            setSpan(bold, spanStart, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        /**
         * String counterpart of formatRangeText: the same prefix and the same end minus start
         * difference, joined with no span.
         */
        private fun formatRangeDifference(context: Context, start: Float, end: Float): String = context.getString(R.string.delivery_hint_free_by_first_level) + PriceFormatter.format(end - start)
    }

    /**
     * Only both fields null gives an empty string; a single null reads as 0. So a null minimum
     * with price 0 gives delivery_free, and minimum 200 with a null price gives delivery_sum_from
     * for 200.
     */
    fun formatDeliveryInfo(context: Context, info: DeliveryInfo): String {
        if (info.minimumAmount == null && info.price == null) return ""
        val min = info.minimumAmount ?: 0f
        val price = info.price ?: 0f
        // Text appears only when at most one of the two is nonzero; when both are nonzero the
        // result is empty.
        return when {
            min == 0f && price == 0f -> context.getString(R.string.delivery_free)
            min != 0f && price == 0f -> formatSumFromText(context, min)
            min == 0f && price != 0f -> formatPriceText(context, price)
            else -> ""
        }
    }
}
