/*
 * Supplies app-wide objects from the application: the application itself as a Context, RxJava's IO
 * scheduler, Android's main-thread scheduler and the list of analytics reporters. Each getter
 * fetches or builds its value on every call, and nothing is cached in this class.
 */
package app.core

import analytics.Analytics
import analytics.FirebaseEventTracker
import analytics.YandexEventTracker
import android.content.Context
import com.google.firebase.FirebaseApp
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R

class AppDependencies(private val application: ObterelApplication) {

    fun getContext(): Context = application

    fun getIoScheduler(): Scheduler = Schedulers.io()

    fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Firebase comes first, so a fan-out over this list reports each event to Firebase before
     * Yandex.
     */
    internal fun getReporters(
            yandexAnalyticsReporter: YandexEventTracker,
            firebaseAnalyticsReporter: FirebaseEventTracker
    ): List<Analytics> = listOf(firebaseAnalyticsReporter, yandexAnalyticsReporter)

    /**
     * Starts Firebase (its options come from the google-services string resources) and activates
     * AppMetrica, so the trackers of getReporters have somewhere to send. Called once, from the
     * application's onCreate, before the reporters are built.
     */
    fun activateAnalytics() {
        FirebaseApp.initializeApp(application)
        val config = YandexMetricaConfig.newConfigBuilder(application.getString(R.string.appmetrica_api_key)).build()
        YandexMetrica.activate(application, config)
        YandexMetrica.enableActivityAutoTracking(application)
    }

}
