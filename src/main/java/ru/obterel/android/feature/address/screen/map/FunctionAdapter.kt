/*
 * Adapts a Kotlin lambda to RxJava's Function interface by delegating apply to it.
 */
package ru.obterel.android.feature.address.screen.map

import io.reactivex.functions.Function

internal class FunctionAdapter<T : Any, R : Any>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
