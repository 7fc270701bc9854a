/*
 * Supplies a new AdditionalAdapter on each call, as a factory function.
 */
package ru.obterel.android.feature.order.current

import app.adapters.AdditionalAdapter

internal object DefaultStateProvider : () -> AdditionalAdapter {
    override fun invoke(): AdditionalAdapter = AdditionalAdapter()
}
