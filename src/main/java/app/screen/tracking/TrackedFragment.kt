/*
 * Measures how long this bottom sheet is started and reports it in whole seconds when stopped.
 * Attaching it makes a tracked parent fragment report its time and stop counting. Detaching it
 * starts the parent's count again from that moment.
 */
package app.screen.tracking

import android.content.Context
import analytics.AnalyticsState
import app.ui.base.BaseBottomSheet
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class TrackedFragment : BaseBottomSheet(), ScreenTimeTracked {

    private var currentState: AnalyticsState = AnalyticsState.NotInitialized

    /**
     * A no-op in the NotInitialized state. For example, 1,999 ms since markStarted is reported as
     * 1 second.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent screen stops counting while this one is shown
        (parentFragment as? ScreenTimeTracked)?.apply {
            reportElapsedTime()
            markStopped()
        }
    }

    /**
     * The parent restarts here, so the time this sheet was attached is never added to the parent's
     * next report.
     */
    override fun onDetach() {
        super.onDetach()

        (parentFragment as? ScreenTimeTracked)?.markStarted()
    }

    override fun onStart() {
        super.onStart()
        markStarted()
    }

    override fun onStop() {
        super.onStop()
        // Must precede markStopped, or the start time is gone and nothing is sent.
        reportElapsedTime()
        markStopped()
    }
}
