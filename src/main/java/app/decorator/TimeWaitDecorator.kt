package app.decorator

import android.os.SystemClock

/**
 * Lets an action through at most once per [waitMillis]: a call that comes sooner after the last
 * action that ran is dropped (guards against repeated opening by fast clicks).
 */
class TimeWaitDecorator(private val waitMillis: Long = DEFAULT_WAIT_MILLIS) {

    private var lastRunAt = 0L

    fun timeWaitDecorator(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastRunAt != 0L && now - lastRunAt < waitMillis) return
        lastRunAt = now
        action()
    }

    companion object {
        const val DEFAULT_WAIT_MILLIS = 1000L
    }
}
