/*
 * WorkManager job that fetches the Firebase messaging token, saves it and the notification state
 * locally, then sends both to the server. The job fails at once without a user token. Otherwise it
 * reads the notification state once, waits for the token task, saves the values, and maps the use
 * case reply to a work result.
 */
package ru.obterel.android

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import securestore.prefs.CredentialStore
import app.network.ApiErrorFactory
import io.reactivex.Single
import java.io.IOException
import ru.obterel.android.data.cache.AppCache
import domain.push.UpdatePushNotificationsUseCase

class SendPushTokenWorker(
    private val sendPushTokenUseCase: UpdatePushNotificationsUseCase,
    private val cache: AppCache,
    private val credentialStore: CredentialStore,
    appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // A missing user token ends the job as failed, not retried.
        if (credentialStore.userToken == null) {
            Log.e("Worker", "No user token")
            return Single.just(ListenableWorker.Result.failure())
        }
        // Read once, so the saved value and the sent value match even if settings change while the
        // token loads.
        val notificationsEnabled = notificationsEnabled
        return fetchFcmToken.flatMap { token ->
            saveTokenAndSettings(
                token,
                notificationsEnabled
            )
            // The save runs synchronously inside flatMap before the send, so local state is
            // updated even when the server call later fails.
            sendTokenToServer(
                token,
                notificationsEnabled
            )
        }
    }

    // Notifications count as disabled when any channel is blocked
    private val notificationsEnabled: Boolean
        get() {
            val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
            var notificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            // On API 26 and up, one channel with importance NONE makes the result false. For
            // example, two channels with one blocked give false.
            if (notificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationsEnabled =
                    notificationManagerCompat.notificationChannels.firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
            }
            return notificationsEnabled
        }


    private val fetchFcmToken: Single<String>
        get() {
            val tokenTask = FirebaseMessaging.getInstance().token
            // Adapts the token task to a Single. Success emits the token, cancellation becomes an
            // IOException, and failure passes its exception on.
            return Single.create { emitter ->
                tokenTask.addOnSuccessListener(TokenSuccessConsumer(emitter))
                tokenTask.addOnCanceledListener {
                    Log.e("Worker", "get token error")
                    emitter.onError(IOException())
                }
                tokenTask.addOnFailureListener { exception ->
                    Log.e("Worker", "get token error")
                    emitter.onError(exception)
                }
            }
        }

    internal fun saveTokenAndSettings(
        token: String,
        notificationsEnabled: Boolean
    ) {
        saveToken(token)
        saveNotificationsEnabled(notificationsEnabled)
    }

    private fun saveNotificationsEnabled(notificationsEnabled: Boolean) {
        // Writes to the cache only when the stored value differs.
        if (cache.isNotificationEnabled != notificationsEnabled) {
            cache.setNotificationEnabled(notificationsEnabled)
        }
    }

    private fun saveToken(token: String) {
        val oldToken = credentialStore.getPushToken()
        // Stores the token when none is saved or it has changed.
        if (oldToken != token || oldToken == null) {
            credentialStore.setPushToken(
                token)
        }
    }

    internal fun sendTokenToServer(
        token: String,
        notificationsEnabled: Boolean
    ): Single<ListenableWorker.Result> {
        // Any value the use case emits becomes success. Errors are turned into results, so the
        // Single itself never errors.
        return sendPushTokenUseCase.execute(token, notificationsEnabled)
            .map { SuccessResultMapper.invoke(it) }
            .onErrorReturn { throwable ->
                if (throwable is ApiErrorFactory) {
                    Log.e("Worker", throwable.message.toString())
                    // ApiErrorFactory errors ask WorkManager to rerun the job under its backoff.
                    // All other errors fail it.
                    ListenableWorker.Result.retry()
                } else {
                    Log.e("Worker", throwable.message.toString())
                    ListenableWorker.Result.failure()
                }
            }
    }
}
