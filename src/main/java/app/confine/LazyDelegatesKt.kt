/*
 * Lets LazyValue and Supplier back properties declared with by, reading the value through invoke.
 */
package app.confine

import kotlin.reflect.KProperty

inline operator fun <T> LazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
inline operator fun <T> Supplier<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
