/*
 * The application: builds the object graph once, takes the cache, the credential store and the
 * push worker factory from it, starts analytics and hands the worker factory to WorkManager, which
 * then sends the push token once the network is up.
 */
package ru.obterel.android

import analytics.AnalyticsUtility
import analytics.FirebaseEventTracker
import analytics.YandexEventTracker
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.AppDependencies
import app.di.ApplicationComponent
import app.di2.AppComponents
import app.resources.ObterelApplicationMembersInjector
import app.resources.SendPushTokenWorkerFactory
import domain.push.UpdatePushNotificationsUseCase
import javax.inject.Inject
import ru.obterel.android.data.cache.AppCache
import securestore.prefs.CredentialStore

open class ObterelApplication : Application(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: SendPushTokenWorkerFactory

    @Inject
    lateinit var credentialStore: CredentialStore

    @Inject
    lateinit var appCache: AppCache

    /**
     * The one analytics fan-out of the app; the graph's analytics() returns this instance.
     */
    lateinit var analyticsUtility: AnalyticsUtility

    private var component: ApplicationComponent? = null

    /**
     * Null only before onCreate has built the graph.
     */
    fun applicationComponent(): ApplicationComponent? = component

    /**
     * Whether the user lets the app show notifications at all.
     */
    fun isNotificationsAllowed(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

    /**
     * Whether push notifications may be shown: from Android 13 on this needs the notification
     * permission, before that only the notification setting.
     */
    val isPushAllowed: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            isNotificationsAllowed()
        }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        val deps = AppDependencies(this)
        val graph = AppComponents.factory().create(this) as ApplicationComponent
        component = graph
        ObterelApplicationMembersInjector.injectCredentialStore(this, graph.credentialStore())
        ObterelApplicationMembersInjector.injectAppCache(this, graph.appCache())
        ObterelApplicationMembersInjector.injectWorkerFactory(
            this,
            SendPushTokenWorkerFactory(
                graph.appCache(),
                graph.credentialStore(),
                UpdatePushNotificationsUseCase(graph.userApi(), deps.getIoScheduler(), deps.getMainScheduler())
            )
        )
        // Firebase and AppMetrica must be running before their trackers are built.
        deps.activateAnalytics()
        analyticsUtility = AnalyticsUtility(
            deps.getReporters(YandexEventTracker(credentialStore), FirebaseEventTracker(this))
        )
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, workManagerConfiguration)
        }
        sendPushToken()
    }

    /**
     * Sends the push token to the server as soon as there is a network connection.
     */
    private fun sendPushToken() {
        val request = OneTimeWorkRequestBuilder<SendPushTokenWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(this).enqueue(request)
    }
}
