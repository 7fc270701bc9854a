package app.screen.tracking

/**
 * Screens that time how long they stay visible and report it.
 */
interface ScreenTimeTracked {
    fun reportElapsedTime()
    fun markStarted()
    fun markStopped()
}
