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
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.obterel.android.ObterelApplication

class AppDependencies(private val application: ObterelApplication) {

    fun getContext(): Context = application

    fun getIoScheduler(): Scheduler = Schedulers.io()

    fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Firebase comes first, so a fan-out over this list reports each event to Firebase before
     * Yandex.
     */
    fun getReporters(
            yandexAnalyticsReporter: YandexEventTracker,
            firebaseAnalyticsReporter: FirebaseEventTracker
    ): List<Analytics> = listOf(firebaseAnalyticsReporter, yandexAnalyticsReporter)

}
