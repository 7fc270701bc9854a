/*
 * Singleton factory that creates a new DeliveryFormatter on every call.
 */
package ru.obterel.android.feature.cart.delivery

import delivery.DeliveryFormatter

internal object StateFactory : () -> DeliveryFormatter {
    override fun invoke(): DeliveryFormatter = DeliveryFormatter()
}
