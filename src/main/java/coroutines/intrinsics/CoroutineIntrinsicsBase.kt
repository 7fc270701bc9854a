/*
 * Returns the COROUTINE_SUSPENDED value as an untyped marker, from a JVM class shared with other
 * files.
 */
@file:JvmMultifileClass
@file:JvmName("CoroutineIntrinsicsKt")

package coroutines.intrinsics

fun getSuspendedMarker(): Any {
    return SuspendState.COROUTINE_SUSPENDED
}
