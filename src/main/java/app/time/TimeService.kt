package app.time

import android.os.SystemClock
import java.util.Date

/**
 * Keeps the server's clock: [update] takes the time a response was sent (its Date header), and
 * [getState] gives that time moved on by the time elapsed since.
 */
class TimeService {

    @Volatile
    private var serverTime: Long = 0

    @Volatile
    private var receivedAt: Long = 0

    @Volatile
    private var initialized = false

    fun update(date: Date) {
        serverTime = date.time
        receivedAt = SystemClock.elapsedRealtime()
        initialized = true
    }

    fun getState(): CurrentTime =
        if (initialized) CurrentTime.Known(Date(serverTime + SystemClock.elapsedRealtime() - receivedAt))
        else CurrentTime.NotInitialized
}
