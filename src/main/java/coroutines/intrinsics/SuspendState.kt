/*
 * Lists the three states a suspension point can be in: suspended, undecided and resumed.
 */
package coroutines.intrinsics

enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
