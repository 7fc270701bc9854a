/*
 * Fetches one device location as an RxJava `Single`. `fetchLocation` first fails fast if GPS is
 * off or no location permission is granted. Otherwise it registers a one-shot listener that
 * forwards the first fix to the emitter. A `LocationDisposable` tied to that emitter removes the
 * listener from `LocationManager` when the Single completes, errors, times out or is disposed.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LocationFetcher(private val context: Context) {
    /**
     * Obtained once at construction; `LocationDisposable` reaches into it to unregister listeners.
     */
    private var locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The system picks a provider matching these needs: fine accuracy, low power, speed data, and
     * no cost.
     */
    private fun createCriteria() = Criteria().apply {
        powerRequirement = Criteria.POWER_LOW
        accuracy = Criteria.ACCURACY_FINE
        isSpeedRequired = true
        isAltitudeRequired = false
        isBearingRequired = false
        isCostAllowed = false
    }

    class SingleLocationListener : LocationListener {
        /**
         * Null before subscription and after disposal, so a late callback emits nothing.
         */
        private var emitter: SingleEmitter<Location>? = null

        fun setEmitter(emitter: SingleEmitter<Location>?) {
            this.emitter = emitter
        }

        /**
         * Only the first emission counts, because a Single ignores later `onSuccess` calls.
         */
        override fun onLocationChanged(location: Location) {
            emitter?.onSuccess(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Undoes the registration made in `fetchLocation`.
     */
    class LocationDisposable(
            private val fetcher: LocationFetcher,
            private val listener: SingleLocationListener
    ) : Disposable {

        private var disposed = false

        override fun isDisposed() = disposed

        override fun dispose() {
            // Makes repeated dispose calls harmless, so `removeUpdates` runs at most once.
            if (this.isDisposed) return
            fetcher.locationManager.removeUpdates(listener)
            listener.setEmitter(null)
            disposed = true
        }
    }

    /**
     * The location request is unsubscribed after 15 seconds. In other cases the location
     * request is unsubscribed when the location or error is emitted.
     */
    fun fetchLocation(): Single<Location> {
        // Only the GPS provider is checked, even though the criteria may select another provider.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Single.error(Exception(context.getString(ErrorMessages.gpsDisabled)))
        }

        // Having either fine or coarse permission is enough to proceed.
        if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Single.error(
                    Exception(context.getString(ErrorMessages.locationPermission))
            )
        }

        val listener = SingleLocationListener()

        return Single.create<Location> { emitter ->
            listener.setEmitter(emitter)
            // RxJava disposes this resource after success, error or downstream disposal, including
            // the timeout's cancellation of the source, so the listener never stays registered.
            emitter.setDisposable(LocationDisposable(this, listener))
            // Callbacks are delivered on the main thread's looper, so they arrive there regardless
            // of the subscribing thread.
            locationManager.requestSingleUpdate(createCriteria(), listener, Looper.getMainLooper())
        }.timeout(
                15, TimeUnit.SECONDS,
                Single.error(Exception(context.getString(ErrorMessages.timeout)))
        )
    }
}
