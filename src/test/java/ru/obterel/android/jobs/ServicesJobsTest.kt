package ru.obterel.android.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.model2.ValidationAction
import app.search.SearchDishDialog
import app.search.SearchFeedbackDialog
import cart3.PhotoAdapter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.obterel.android.Host
import ru.obterel.android.Host.texts
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.chat.ImageDialogFragment
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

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

    /** A signed-in user opens the support chat from the burger menu; waits until its channel is up. */
    private fun openChat(phone: String = PHONE): Pair<MainActivity, MessagesFragment> {
        Host.signIn(phone)
        val graph = Host.app.applicationComponent()!!
        graph.appCache().markTutorialShown()
        graph.cartRepository().getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        val activity = Host.start()
        // The burger menu (opened without its slide, which runs on drawing) shows its chat item as the settings,
        // which it reads just after the user, turn the chat on; the item opens the chat flow.
        val tabs = Host.awaitScreen<MainTabsFragment>(activity)
        tabs.binding.root.openDrawer(androidx.core.view.GravityCompat.START, false)
        val menu = Host.waitFor { tabs.binding.containerMainNavLogged.takeIf { it.root.isShown } }
        Host.idle(1_000)
        assertTrue(menu.chatView.isShown)
        menu.chatView.performClick()
        val chat = Host.awaitScreen<MessagesFragment>(activity)
        Host.waitFor { Host.app.server.requests().any { it.startsWith("GET /user/getMessages") } }
        // the channel is up (its status, then the opened chat), so the user can type
        Host.waitFor { Host.app.server.requests().contains("GET /chat/getOpenedChat") }
        Host.idle(500)
        assertTrue(chat.requireView().findViewById<EditText>(R.id.message_input).isEnabled)
        return activity to chat
    }

    /** The system picker that [activity] opened answers with a photo of a gallery app; returns the photo's bytes. */
    private fun pickPhoto(activity: Activity): ByteArray {
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = Uri.parse("content://gallery.app/photos/1")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        return png
    }

    /** The user writes [text] in [chat]; the chat starts over REST, its socket connects and delivers the message to the list. */
    private fun write(chat: MessagesFragment, text: String): RecyclerView {
        chat.requireView().findViewById<EditText>(R.id.message_input).setText(text)
        chat.requireView().findViewById<View>(R.id.send_button).performClick()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recycler)
        Host.waitFor { texts(list).contains(text) }
        return list
    }

    /** The chat's header (position 0, at the bottom) once [panel] in it shows. */
    private fun header(list: RecyclerView, panel: Int): View =
        Host.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(panel).isShown } }

    @Test
    fun j42_supportChatSendsAMessageThatShowsInTheList() {
        val (_, chat) = openChat()
        write(chat, "Where is my order?")
        assertTrue(Host.app.server.requests().contains("POST /chat/sendMessage"))
        val input = chat.requireView().findViewById<EditText>(R.id.message_input)
        assertEquals("", Host.waitFor { input.text.toString().takeIf { it.isEmpty() } })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun j42_supportAnswersAsksWhetherTheQuestionIsSolvedAndTheUserRatesTheChat() {
        val (_, chat) = openChat()
        val list = write(chat, "Where is my order?")
        val server = Host.app.server
        server.answerInChat(PHONE, "It is on its way")
        Host.waitFor { texts(list).contains("It is on its way") }
        // support's bubble is on the left, the user's on the right
        fun bubble(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.findViewById<View>(R.id.message_layout)
        assertTrue(bubble("It is on its way").left < bubble("Where is my order?").left)
        // "not solved": the panel goes and the chat stays open
        server.askWhetherSolved(PHONE)
        assertEquals(listOf("Вопрос решён", "Не решён"), texts(header(list, R.id.confirm_layout).findViewById(R.id.confirm_layout)))
        header(list, R.id.confirm_layout).findViewById<View>(R.id.cancel_button).performClick()
        Host.waitFor { server.requests().contains("POST /chat/finish") }
        Host.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.confirm_layout)?.isShown != true }
        assertTrue(server.chatOpen(PHONE))
        // asked again, "solved" closes the chat and asks for a score; the fourth star is kept and thanked for
        server.askWhetherSolved(PHONE)
        header(list, R.id.confirm_layout).findViewById<View>(R.id.confirm_button).performClick()
        val stars = header(list, R.id.vote_layout)
        assertTrue(!server.chatOpen(PHONE))
        assertEquals(listOf("Оцените работу поддержки"), texts(stars.findViewById(R.id.question_title)))
        stars.findViewById<View>(R.id.rate_star4).performClick()
        assertEquals(4, Host.waitFor { server.chatScore(PHONE) })
        // the stars stop reacting once the score is set
        val rated = Host.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeUnless { it.findViewById<View>(R.id.rate_star4).hasOnClickListeners() } }
        assertTrue(rated.findViewById<View>(R.id.vote_layout).isShown)
        assertEquals(listOf("Спасибо за высокую оценку!"), texts(rated.findViewById(R.id.vote_complete_text)))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun j42_supportClosesTheChatItselfAndTheStarsShow() {
        val phone = "79000000078"
        val (_, chat) = openChat(phone)
        val list = write(chat, "Is the pizza vegan?")
        Host.app.server.finishChat(phone)
        val header = header(list, R.id.vote_layout)
        assertTrue(!header.findViewById<View>(R.id.confirm_layout).isShown)
        assertEquals(listOf("Оцените работу поддержки"), texts(header.findViewById(R.id.question_title)))
        assertTrue(!Host.app.server.chatOpen(phone))
    }

    @Test
    fun j42_aPhotoSentInTheChatShowsAndOpensInTheViewer() {
        val (activity, chat) = openChat()
        val root = chat.requireView()
        root.findViewById<View>(R.id.attach_button).performClick()
        root.findViewById<View>(R.id.attach_photo_button).performClick()
        val png = pickPhoto(activity)
        // The file goes up, the socket brings the message with it, and its image is the photo, served back.
        val list = root.findViewById<RecyclerView>(R.id.recycler)
        val image = Host.waitFor { (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.message_image) }.firstOrNull { it?.isShown == true } }
        assertTrue(Host.app.server.requests().contains("POST /chat/sendFile"))
        val served = Host.waitFor { Host.app.server.requests().firstOrNull { it.startsWith("GET /chat/files/") } }
        assertArrayEquals(png, java.net.URL(Host.app.server.baseUrl + served.removePrefix("GET /")).readBytes())
        image.performClick()
        val viewer = Host.waitFor { Host.shown(activity.supportFragmentManager, ImageDialogFragment::class.java) }
        // the viewer's list, below its toolbar, holds the photo at full size
        Host.waitFor { viewer.requireView().findViewById<RecyclerView>(R.id.recycler).getChildAt(0)?.takeIf { it.height > 0 } }
    }

    @Test
    fun j43_dishNotFoundInTheSearchTheFeedbackSheetSendsTheTextAndAPhoto() {
        Host.signIn()
        val graph = Host.app.applicationComponent()!!
        graph.appCache().markTutorialShown()
        // A pickup point chosen, so that the app starts on the home catalog.
        graph.cartRepository().getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        val activity = Host.start()
        Host.awaitScreen<HomeFragment>(activity).requireView().findViewById<View>(R.id.home_search).performClick()
        val search = Host.awaitScreen<SearchDishDialog>(activity)
        search.requireView().findViewById<EditText>(R.id.search_input).setText("vegan")
        val empty = search.requireView().findViewById<View>(R.id.empty_layout)
        Host.waitFor { empty.visibility == View.VISIBLE }
        assertEquals(listOf("Не нашли блюдо? Напишите нам"), texts(empty))
        empty.performClick()
        val form = Host.awaitScreen<SearchFeedbackDialog>(activity)
        form.requireView().findViewById<View>(R.id.feedback_upload_image_view).performClick()
        pickPhoto(activity)
        val photos = form.requireView().findViewById<RecyclerView>(R.id.feedback_upload_image_recycler)
        Host.row(photos)
        assertTrue(Host.app.server.requests().contains("POST /info/feedbackUpload"))
        form.requireView().findViewById<EditText>(R.id.feedback_text).setText("No vegan rolls")
        form.requireView().findViewById<View>(R.id.submit).performClick()
        val confirmation = form.requireView().findViewById<View>(R.id.confirmationText)
        Host.waitFor { confirmation.visibility == View.VISIBLE }
        val sent = Host.app.server.feedback().single()
        assertEquals("No vegan rolls", sent.get("text").asString)
        assertEquals((photos.adapter as PhotoAdapter).getPhotoIds().toList(), sent.getAsJsonArray("file_ids").map { it.asInt })
    }

    companion object {
        /** Host.signIn's user. */
        const val PHONE = "79000000077"
    }
}
