/*
 * Times how long this fragment stays started. onStart stamps the clock, and onStop reports the
 * elapsed whole seconds under the class's canonical name, then clears the stamp.
 */
package app.screen.tracking

import analytics.AnalyticsState
import app.ui.base.BaseFragment2
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class TrackedActivity : BaseFragment2(), ScreenTimeTracked {

    private var currentState: AnalyticsState = AnalyticsState.NotInitialized

    /**
     * Does nothing unless started. For example, a start at 10,000 ms and a report at 72,500 ms
     * give 62,500 ms, which toSeconds truncates to 62.
     */
    override fun reportElapsedTime() {
        (currentState as? AnalyticsState.Initialized)?.also { state ->
            val interval = Date().time - state.initTime

            utility.reportScreenTime(
                this::class.java.canonicalName,
                TimeUnit.MILLISECONDS.toSeconds(interval)
            )
        }
    }

    override fun markStarted() {
        currentState = AnalyticsState.Initialized(initTime = Date().time)
    }

    override fun markStopped() {
        currentState = AnalyticsState.NotInitialized
    }

    override fun onStart() {
        super.onStart()
        markStarted()
    }

    override fun onStop() {
        super.onStop()
        // Must run before markStopped, which drops the start time.
        reportElapsedTime()
        markStopped()
    }
}
