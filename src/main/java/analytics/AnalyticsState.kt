/*
 * Models whether analytics has started; the initialized state records initTime.
 */
package analytics

sealed interface AnalyticsState {
    data object NotInitialized : AnalyticsState
    class Initialized(val initTime: Long) : AnalyticsState
}
