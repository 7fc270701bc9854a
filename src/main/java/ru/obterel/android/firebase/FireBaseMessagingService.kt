/*
 * Injects its dependencies when the service is created, then handles two Firebase callbacks. A
 * token refresh stores the token and may send it on. An incoming push becomes a notification whose
 * id is remembered under the message id and whose tap opens the app's launch activity with the
 * push data. The Rx calls started here are gathered in one container, which is cleared when the
 * service is destroyed.
 */
package ru.obterel.android.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.api.ChatApi
import app.push.injection.FireBaseMessagingServiceInjector
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import domain.push.MarkMessageAsReadUseCase
import domain.push.UpdatePushNotificationsUseCase
import io.reactivex.disposables.CompositeDisposable
import ru.obterel.android.data.cache.AppCache
import securestore.prefs.CredentialStore

/**
 * Receives the app's pushes: shows each one as a notification (tagged, so that the chat can cancel
 * the notifications of the messages it shows) and tells the backend that the push arrived
 * (user/pushReceived). A new FCM token is stored and, for a signed-in user, sent to the backend
 * (user/push).
 */
class FireBaseMessagingService : FirebaseMessagingService() {

    /**
     * Filled by FireBaseMessagingServiceInjector in onCreate; reading any of these before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cache: AppCache
    lateinit var credentialStore: CredentialStore
    lateinit var messagesRepository: ChatApi
    lateinit var sendPushTokenUseCase: UpdatePushNotificationsUseCase
    lateinit var sendReceivedPushNotificationUseCase: MarkMessageAsReadUseCase

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, ahead of the token and message callbacks, which all read the
        // injected fields.
        FireBaseMessagingServiceInjector().injectMembers(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored whether or not a user is signed in; it is sent, with the current
        // notification setting, only while credentialStore holds a user token.
        credentialStore.setPushToken(token)
        if (credentialStore.userToken != null) {
            // Success and error handlers are both empty, so the result of the send is not acted
            // on.
            disposables.add(
                sendPushTokenUseCase.execute(token, cache.isNotificationEnabled).subscribe({ }, { })
            )
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        // The notification payload wins; for data-only pushes the title comes from the data key
        // title, and the body from body, then from message.
        val title = message.notification?.title ?: data[KEY_TITLE]
        val body = message.notification?.body ?: data[KEY_BODY] ?: data[KEY_MESSAGE]
        val messageId = data[KEY_MESSAGE_ID]
        // Taking the clock modulo Int.MAX_VALUE keeps the value inside Int before toInt: a reading
        // of 2,147,483,650 ms gives 3.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        // The chat cancels this notification by the message id once it shows the message
        if (messageId != null) {
            cache.putPushNotificationId(messageId, notificationId)
        }
        showNotification(notificationId, title, body, data)
        // The stored user id is preferred over the push's user_id; reportReceived skips the call
        // when the message id is missing or neither user id is there.
        reportReceived(messageId, credentialStore.getUserId() ?: data[KEY_USER_ID])
    }

    override fun onDestroy() {
        // clear disposes the pending calls while leaving the container usable for further adds.
        disposables.clear()
        super.onDestroy()
    }

    private fun reportReceived(messageId: String?, userId: String?) {
        if (messageId == null || userId == null) return
        disposables.add(
            sendReceivedPushNotificationUseCase.markAsRead(messageId, userId).subscribe({ }, { })
        )
    }

    private fun showNotification(notificationId: Int, title: String?, body: String?, data: Map<String, String>) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; registering the same channel id again on
        // each push does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Falls back to an empty Intent when the package has no launch activity; the flags let a
        // service start it and bring an existing instance to the top.
        val launchIntent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every data entry becomes a string extra, so the opened screen can read the push fields.
        data.forEach { (key, value) -> launchIntent.putExtra(key, value) }
        // Using notificationId as the request code keeps a separate PendingIntent per
        // notification, so their extras do not overwrite each other; Android 12 and later require
        // a mutability flag.
        val contentIntent = PendingIntent.getActivity(
            this, notificationId, launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The small icon is the app icon when applicationInfo has one, otherwise the platform chat
        // icon; auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .build()
        // Cancelling needs both this tag and notificationId, the value stored under the message
        // id.
        notificationManager.notify(NOTIFICATION_TAG, notificationId, notification)
    }

    companion object {
        /** The tag the chat (MessagesPresenter) cancels message notifications by. */
        const val NOTIFICATION_TAG = "ru.obterel.android.push.TAG"
        /**
         * Used both to create the channel and to build each notification on it.
         */
        const val CHANNEL_ID = "ru.obterel.android.push"
        private const val CHANNEL_NAME = "Obterel"
        /**
         * Data keys read when the push has no notification payload, and for the ids.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_ID = "message_id"
        private const val KEY_USER_ID = "user_id"
    }
}
