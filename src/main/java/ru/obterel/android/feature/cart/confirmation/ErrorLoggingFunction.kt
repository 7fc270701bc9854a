/*
 * Forwards every throwable it receives to ErrorLogger, so it can serve as an error handler.
 */
package ru.obterel.android.feature.cart.confirmation

import app.network.ErrorLogger

internal object ErrorLoggingFunction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ErrorLogger.log(p1)
    }
}
