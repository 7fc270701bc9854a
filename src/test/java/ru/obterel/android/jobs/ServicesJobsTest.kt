package ru.obterel.android.jobs

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.UploadedImageModel
import app.model2.Feedback
import app.promo.view.OrderStatusView
import app.usecase.SaveImageUseCase
import app.usecase3.CheckVerificationUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.Host
import ru.obterel.android.Host.texts
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.presenter.SearchFeedbackPresenter

@RunWith(RobolectricTestRunner::class)
class ServicesJobsTest {

    @Test
    fun j10_promoStoriesOpenTheirPageAndTheBannerLeadsToItsCategory() {
        val activity = Host.start()
        Host.awaitScreen<LoginFromCartFragment>(activity)
        // HomeFragment opens a promo page over the activity this way.
        activity.router.navigateTo(ScreenRouter.openBannerPager(1, intArrayOf(1)))
        val page = Host.awaitScreen<BannerFragment>(activity)
        Host.waitFor { Host.app.server.requests().contains("GET /info/promoPage/1") }
        // The page is shown once its banners have come: the loader goes.
        Host.waitFor { page.requireView().findViewById<View>(R.id.loading_view).visibility == View.GONE }
        val about = page.requireView().findViewById<View>(R.id.btn_about)
        about.performClick()
        Host.awaitScreen<MainTabsFragment>(activity)
    }

    @Test
    fun j11_yearInReviewShowsTheUsersYearAndCopiesThePromoCode() {
        val activity = Host.startSignedIn()
        // Frames move the clock only as the test idles, so the 10 s stories don't all run out in one step.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // OrderFragmentRemake opens the year review this way.
        activity.router.navigateTo(ScreenRouter.userBrivoNo(UserBrivoNoFragment.FLOW_SEED, intArrayOf(UserBrivoNoFragment.FLOW_SEED)))
        val review = Host.awaitScreen<UserBrivoNoFragment>(activity)
        Host.waitFor { review.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_stories)?.adapter }
        review.onStoryTypeSelected(ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType.REWARD)
        val clipboard = Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The seed's first promo code is the reward.
        assertEquals("HELLO10", Host.waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })
    }

    @Test
    fun j42_supportChatSendsAMessageThatShowsInTheList() {
        Host.signIn()
        val activity = Host.start()
        Host.waitFor { Host.app.server.requests().contains("GET /info/settings") }
        // The burger menu's chat item opens the chat flow.
        activity.router.navigateTo(ScreenRouter.openRouter())
        val chat = Host.awaitScreen<MessagesFragment>(activity)
        Host.waitFor { Host.app.server.requests().any { it.startsWith("GET /user/getMessages") } }
        val input = chat.requireView().findViewById<EditText>(R.id.message_input)
        input.setText("Where is my order?")
        chat.requireView().findViewById<View>(R.id.send_button).performClick()
        // The chat starts over REST, its socket connects, the message is sent and the socket delivers it to the list.
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler)
        Host.waitFor { texts(list).contains("Where is my order?") }
        assertTrue(Host.app.server.requests().contains("POST /chat/sendMessage"))
        assertEquals("", Host.waitFor { input.text.toString().takeIf { it.isEmpty() } })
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
}
