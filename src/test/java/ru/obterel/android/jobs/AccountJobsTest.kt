/*
 * Drives account screens of the running app end to end under Robolectric, against the server held
 * by the test application. Each test signs a user in through Host, sets a pickup restaurant,
 * launches MainActivity and opens the burger drawer on the main tabs. From there it follows one
 * path: profile edit, logout, account removal, saved cards, bonus card, bonus programme, bonus
 * registration, or the restaurant list and map. Every step waits through Host.waitFor, which runs
 * the main looper until a value appears. Outcomes are checked on screen, in the server's request
 * log and in the repository's current user.
 */
package ru.obterel.android.jobs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.obterel.android.Host
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import ru.obterel.android.feature.bonus.program.BonusProgramFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.view.component.design_system.GoulashInputLayout

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** The seeded user with a bonus card and a saved card. */
    private val seeded = "79000000001"

    /** Signs [phone] in, picks up at restaurant 11 (city 1) and starts the app; waits for the main tabs. */
    private fun mainTabs(phone: String): Pair<MainActivity, MainTabsFragment> {
        // a returning user: the tutorial was seen on an earlier start
        ru.obterel.android.data.cache.AppCache(Host.app).markTutorialShown()
        // Signing in happens before launch, so the app starts with a signed-in user.
        Host.signIn(phone)
        // Without a chosen restaurant, the launch stops at delivery setup instead of reaching the
        // main tabs.
        Host.app.applicationComponent()!!.cartRepository()
            .getDeliveryInfo(1, false, null, true, 11, false, app.model2.ValidationAction.CHECK).blockingGet()
        val activity = Host.start()
        val tabs = Host.awaitScreen<MainTabsFragment>(activity)
        // isLaidOut is null until the view exists, and waitFor treats null and false alike as not
        // ready yet.
        Host.waitFor { tabs.view?.isLaidOut }
        // the burger menu, opened without its slide (the slide runs on drawing, which the host never does)
        tabs.binding.root.openDrawer(androidx.core.view.GravityCompat.START, false)
        // Waits until the drawer reports open before any of its blocks are used.
        Host.waitFor { tabs.binding.root.isDrawerOpen(androidx.core.view.GravityCompat.START) }
        return activity to tabs
    }

    /** Opens the seeded user's profile from the burger menu. */
    private fun openProfile(): Pair<MainActivity, EditProfileFlowFragment> {
        val (activity, tabs) = mainTabs(seeded)
        // Waits for the signed-in profile block before tapping its user view.
        Host.waitFor { tabs.binding.containerMainProfileLogged.root.isShown }
        tabs.binding.containerMainProfileLogged.userView.performClick()
        return activity to Host.awaitScreen<EditProfileFlowFragment>(activity)
    }

    /**
     * Blocks on the app's own user repository, so the checks see what the app holds after a flow.
     */
    private fun currentUser() = Host.app.applicationComponent()!!.userRepository().getCurrentUser().blockingGet()

    /**
     * findViewById is typed through the receiver here, so a missing id fails at this call rather
     * than later.
     */
    private fun View.input(id: Int): GoulashInputLayout = findViewById(id)

    @Test
    fun j30_editsTheProfileName() {
        val (activity, tabs) = mainTabs(seeded)
        // Waiting for the seeded name makes sure the drawer shows loaded user data before the tap.
        Host.waitFor { tabs.binding.containerMainProfileLogged.userView.text.toString() == "Test User" }
        tabs.binding.containerMainProfileLogged.userView.performClick()
        val profile = Host.awaitScreen<EditProfileFlowFragment>(activity)
        // takeIf turns a hidden field into null, so waitFor keeps running until the field is
        // visible.
        val name = Host.waitFor { profile.view?.input(R.id.reg_name_input_layout)?.takeIf { it.isShown } }
        name.setText("Renamed User")
        profile.requireView().findViewById<View>(R.id.submit).performClick()
        // The update request must reach the server first, then the screen must close, and only
        // then is the name read.
        Host.waitFor { Host.app.server.requests().contains("POST /user/profile") }
        // shown returns only resumed fragments, so null means the profile screen has left.
        Host.waitFor { Host.shown(activity.supportFragmentManager, EditProfileFlowFragment::class.java) == null }
        assertEquals("Renamed User", currentUser().name)
    }

    @Test
    fun j30_logsOutFromTheProfile() {
        val (activity, profile) = openProfile()
        Host.waitFor { profile.view?.findViewById<View>(R.id.reg_name_input_layout)?.isShown }
        val toolbar = profile.requireView().findViewById<android.view.ViewGroup>(R.id.toolbar)
        // the toolbar's end icon (log out): the last icon it shows
        fun icons(v: View): List<View> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { icons(v.getChildAt(it)) }
            else listOf(v).filter { it is android.widget.ImageView && it.isShown && it.hasOnClickListeners() }
        // last() throws if no visible clickable image exists. With several, the last one in
        // depth-first child order is taken.
        icons(toolbar).last().performClick()
        val back = Host.awaitScreen<MainTabsFragment>(activity)
        // The new tabs instance needs its drawer opened again before its signed-out block can
        // show.
        back.binding.root.openDrawer(androidx.core.view.GravityCompat.START, false)
        // waitFor passes on the true it waited for, so the real check is that it did not time out.
        assertTrue(Host.waitFor { back.binding.containerMainProfileNotLogged.root.isShown })
    }

    @Test
    fun j30_deletesTheAccountAfterConfirmation() {
        val (activity, profile) = openProfile()
        // The remove button is used only once it is shown.
        Host.waitFor { profile.view?.findViewById<View>(R.id.remove_profile)?.takeIf { it.isShown } }.performClick()
        // The confirmation is looked up by tag in the profile's child manager, and its view stays
        // null until created.
        val confirm = Host.waitFor { profile.childFragmentManager.findFragmentByTag("ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.TAG")?.view }
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        // The account is removed only after the confirm tap sends this request.
        Host.waitFor { Host.app.server.requests().contains("POST /user/removeProfile") }
        // The flow ends with SmsFragment2 shown.
        Host.awaitScreen<feature.login.SmsFragment2>(activity)
    }

    @Test
    fun j31_deletesTheSavedCards() {
        val (activity, tabs) = mainTabs(seeded)
        // The signed-in navigation block holds the saved-cards entry.
        Host.waitFor { tabs.binding.containerMainNavLogged.root.isShown }
        tabs.binding.containerMainNavLogged.payCardsView.performClick()
        val cards = Host.awaitScreen<SavedCardsFragment>(activity)
        val list = cards.requireView().findViewById<RecyclerView>(R.id.savedCardsRecyclerView)
        // A view holder exists only after layout, hence the wait for row 0.
        val row = Host.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("*4242", row.findViewById<TextView>(R.id.saved_card_mask_text).text.toString())
        // Tapping delete here only marks the card; the list updates before anything is sent.
        row.findViewById<View>(R.id.delete).performClick()
        // the other card moves up; both are removed on saving
        Host.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { Host.texts(it).contains("*5555") } }
            .findViewById<View>(R.id.delete).performClick()
        cards.requireView().findViewById<View>(R.id.saveButton).performClick()
        // shown returns null once the saved-cards screen is no longer resumed.
        Host.waitFor { Host.shown(activity.supportFragmentManager, SavedCardsFragment::class.java) == null }
        // One deleteCardToken request per removed card, so two cards give two requests.
        assertEquals(2, Host.app.server.requests().count { it == "POST /user/deleteCardToken" })
        // The repository's user then holds no cards.
        assertTrue(currentUser().cards.isEmpty())
    }

    @Test
    fun j32_showsTheBonusCardAndItsRules() {
        val (activity, tabs) = mainTabs(seeded)
        Host.waitFor { tabs.binding.containerMainProfileLogged.infoLayout.isShown }
        tabs.binding.containerMainProfileLogged.infoLayout.performClick()
        val details = Host.awaitScreen<BonusDetailsFragment>(activity)
        // A non-empty check waits out the moment when the number field exists but is not yet
        // filled.
        val number = Host.waitFor { details.view?.findViewById<TextView>(R.id.card_number)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("1000200030004000", number.text.toString())
        details.requireView().findViewById<View>(R.id.bubble_info).performClick()
        // The rules dialog is a child of the details screen, so it is looked up in that fragment's
        // manager.
        val rules = Host.waitFor { Host.shown(details.childFragmentManager, BonusProgramInfoDialog::class.java) }
        val percent = Host.waitFor { rules.view?.findViewById<TextView>(R.id.bonus_second_rule)?.takeIf { it.isShown } }
        // The rule text itself is the assertion message, so a failure shows what was displayed.
        assertTrue(percent.text.toString(), percent.text.contains("30"))
    }

    @Test
    fun j33_showsTheBonusProgramme() {
        val (activity, tabs) = mainTabs(seeded)
        Host.waitFor { tabs.binding.containerMainProfileLogged.amountInfoButton.isShown }
        tabs.binding.containerMainProfileLogged.amountInfoButton.performClick()
        val program = Host.awaitScreen<BonusProgramFragment>(activity)
        // Waits until the programme's title text has arrived.
        val title = Host.waitFor { program.view?.findViewById<TextView>(R.id.reg_personal_check_text)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Program rules", title.text.toString())
        val levels = program.requireView().findViewById<RecyclerView>(R.id.bonus_level_list)
        // Two levels are listed, so row 1 below is the last one.
        assertEquals(2, levels.adapter!!.itemCount)
        // each level is a row laid out on the screen, with its title and percent
        val gold = Host.waitFor { levels.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.isShown && it.height > 0 } }
        assertEquals("Gold", gold.findViewById<TextView>(R.id.status_bonus_level).text.toString())
        assertEquals("10%", gold.findViewById<TextView>(R.id.percent_bonus_level).text.toString())
        // The programme screen fetched its data from the server.
        assertTrue(Host.app.server.requests().contains("GET /info/bonusProgram"))
    }

    @Test
    fun j34_registersABonusCard() {
        // A phone other than the seeded one. This user has no bonus card yet, so the drawer offers
        // registration.
        val (activity, tabs) = mainTabs("79000000077")
        Host.waitFor { tabs.binding.containerMainProfileLogged.registrationView.isShown }
        tabs.binding.containerMainProfileLogged.registrationView.performClick()
        val form = Host.awaitScreen<RegistrationBonusFragment>(activity)
        // The form is filled only once submit is enabled.
        val root = Host.waitFor { form.view?.takeIf { it.findViewById<View>(R.id.submit).isEnabled } }
        root.input(R.id.reg_name_input_layout).setText("New Member")
        root.input(R.id.reg_email_input_layout).setText("new@example.com")
        root.findViewById<View>(R.id.reg_gender_input_layout).performClick()
        // The gender picker is a child fragment found by its tag, and its view is null until
        // created.
        val gender = Host.waitFor { form.childFragmentManager.findFragmentByTag("ru.dlvry.sushimama.SelectGenderDialog")?.view }
        gender.findViewById<View>(R.id.female).performClick()
        root.findViewById<View>(R.id.reg_birthday_input_layout).performClick()
        // The birthday picker is the latest showing dialog, and btn_select accepts its current
        // selection.
        val picker: Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        picker.findViewById<View>(R.id.btn_select).performClick()
        root.findViewById<View>(R.id.submit).performClick()
        // Submitting must send the registration, after which the app moves to the card details.
        Host.waitFor { Host.app.server.requests().contains("POST /user/addBonusCard") }
        Host.awaitScreen<BonusDetailsFragment>(activity)
        val user = currentUser()
        // The new card and the entered name both come back through the repository.
        assertNotNull(user.bonusCard)
        assertEquals("New Member", user.name)
    }

    @Test
    fun j34_anIncompleteFormIsNotSent() {
        val (activity, tabs) = mainTabs("79000000077")
        Host.waitFor { tabs.binding.containerMainProfileLogged.registrationView.isShown }
        tabs.binding.containerMainProfileLogged.registrationView.performClick()
        val form = Host.awaitScreen<RegistrationBonusFragment>(activity)
        // The form is submitted with every field left empty.
        val root = Host.waitFor { form.view?.takeIf { it.findViewById<View>(R.id.submit).isEnabled } }
        root.findViewById<View>(R.id.submit).performClick()
        // Runs the looper once for 100 ms of clock, so any submit work has a chance to run before
        // the checks.
        Host.waitFor(2_000) { true }
        assertTrue(Host.app.server.requests().none { it == "POST /user/addBonusCard" })
        assertNull(currentUser().bonusCard)
        // The registration screen is still resumed, so the app did not move on.
        assertNotNull(Host.shown(activity.supportFragmentManager, RegistrationBonusFragment::class.java))
    }

    @Test
    fun j41_listsTheRestaurantsAndShowsOneOnTheMap() {
        val (activity, tabs) = mainTabs(seeded)
        // Row 0 of the drawer's sub-navigation leads to the restaurants flow.
        val nav = tabs.binding.rvSubNavigation
        val row = Host.waitFor { nav.findViewHolderForAdapterPosition(0)?.itemView }
        row.performClick()
        val flow = Host.awaitScreen<DepartmentsInfoFlowFragment>(activity)
        // The list is a child fragment of the restaurants flow.
        val list = Host.waitFor { Host.shown(flow.childFragmentManager, DepartmentsListFragment::class.java) }
        // Waits until the adapter has rows, with the elvis turning a missing adapter into 0.
        val rv = Host.waitFor { list.view?.findViewById<RecyclerView>(R.id.departmentRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertTrue(Host.app.server.requests().any { it.startsWith("GET /cities/departments") })
        // Exactly two restaurants are listed.
        assertEquals(2, rv.adapter!!.itemCount)
        // the card opens on a tap, and its actions come alive
        Host.waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        // The button counts as ready only when shown with a click listener, which comes after the
        // card opens.
        val onMap = Host.waitFor { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnShowOnMap)?.takeIf { it.isShown && it.hasOnClickListeners() } }
        onMap.performClick()
        // The map is another child of the same flow, shown in place of the list.
        val map = Host.waitFor { Host.shown(flow.childFragmentManager, DepartmentsMapFragment::class.java) }
        val address = Host.waitFor { map.view?.findViewById<View>(R.id.info)?.findViewById<TextView>(R.id.tvAddress)?.takeIf { it.text.isNotEmpty() } }
        // The map's info card shows the first restaurant's address.
        assertEquals("1 Main Street", address.text.toString())
    }
}
