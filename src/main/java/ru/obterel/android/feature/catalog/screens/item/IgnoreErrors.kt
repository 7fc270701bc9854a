/*
 * Error handler that discards every Throwable it receives.
 */
package ru.obterel.android.feature.catalog.screens.item

internal object IgnoreErrors : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = Unit

}
