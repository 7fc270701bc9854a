/*
 * Worker factory that builds SendPushTokenWorker with the app cache, credential store and push use
 * case from its constructor, together with the context and parameters it is given.
 */
package app.resources

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import securestore.prefs.CredentialStore
import domain.push.UpdatePushNotificationsUseCase
import androidx.work.WorkerFactory
import ru.obterel.android.SendPushTokenWorker
import ru.obterel.android.data.cache.AppCache

class SendPushTokenWorkerFactory(
        private val appCache: AppCache,
        private val credentialStore: CredentialStore,
        private val sendPushTokenUseCase: UpdatePushNotificationsUseCase
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                // Matching is by fully qualified class name, so a renamed or different worker
                // class gets no match here; any other name returns null.
                SendPushTokenWorker::class.java.name -> SendPushTokenWorker(
                        sendPushTokenUseCase,
                        appCache,
                        credentialStore,
                        appContext,
                        workerParameters
                )
                else -> null
            }
}
