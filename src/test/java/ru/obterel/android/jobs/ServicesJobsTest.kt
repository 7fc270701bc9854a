package ru.obterel.android.jobs

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.catalog2.UploadedImageModel
import app.model2.Feedback
import app.promo.view.OrderStatusView
import app.usecase.SaveImageUseCase
import app.usecase3.CheckVerificationUseCase
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.Host
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.SendPushTokenWorker
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.firebase.FireBaseMessagingService
import ru.obterel.android.presenter.SearchFeedbackPresenter

@RunWith(RobolectricTestRunner::class)
class ServicesJobsTest {

    @Test
    fun j42_supportChatOpensFromTheMenuAndLoadsTheHistory() {
        Host.signIn()
        val activity = Host.start()
        Host.waitFor { Host.app.server.requests().contains("GET /info/settings") }
        // The burger menu's chat item opens the chat flow.
        activity.router.navigateTo(ScreenRouter.openRouter())
        val chat = Host.awaitScreen<MessagesFragment>(activity)
        Host.waitFor { Host.app.server.requests().any { it.startsWith("GET /user/getMessages") } }
        chat.requireView().findViewById<EditText>(R.id.message_input).setText("Where is my order?")
        chat.requireView().findViewById<View>(R.id.send_button).performClick()
        // Sending starts the chat over REST; the message itself goes out once the chat socket connects.
        Host.waitFor { Host.app.server.requests().contains("POST /chat/start") }
    }

    @Test
    fun j43_dishNotFoundFeedbackUploadsAPhotoAndSendsTheForm() {
        Host.signIn()
        val graph = Host.app.applicationComponent()!!
        val users = graph.userRepository()
        val presenter = SearchFeedbackPresenter(
            CheckVerificationUseCase(users, graph.executionThread(), graph.postExecutionThread()),
            SaveImageUseCase(users, graph.executionThread(), graph.postExecutionThread())
        )
        val shown = mutableListOf<UploadedImageModel>()
        var finished: Boolean? = null
        presenter.attachView(object : OrderStatusView {
            override fun showProgress(isShow: Boolean) {}
            override fun showModel(model: UploadedImageModel) { shown += model }
            override fun showFinished(isFinished: Boolean) { finished = isFinished }
            override fun showMessage(message: Int) {}
            override fun showFormattedMessage(resId: Int, vararg formatArgs: Any) {}
            override fun showError(e: Throwable) {}
            override fun showErrorMessage(error: String?) {}
            override fun showDefaultError() {}
        })
        presenter.uploadImage(byteArrayOf(1, 2, 3), Uri.parse("content://photos/1"))
        val photo = Host.waitFor { shown.firstOrNull() }
        presenter.sendFeedback(Feedback(4, "Ann", "No vegan rolls", intArrayOf(photo.fileId)))
        assertEquals(true, Host.waitFor { finished })
        val sent = Host.app.server.feedback().single()
        assertEquals("No vegan rolls", sent.get("text").asString)
    }

    @Test
    fun j44_aPushIsShownAndReported() {
        Host.signIn()
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Your order"); putString("body", "is on its way")
            putString("message_id", "m1"); putString("user_id", "1")
        }))
        val notifications = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, notifications.allNotifications.size)
        Host.waitFor { Host.app.server.requests().contains("POST /user/pushReceived") }
    }

}
