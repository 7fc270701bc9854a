package ru.obterel.android.jobs

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.model2.Delivery.DeliveryType
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.Host
import ru.obterel.android.Host.startSignedIn
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.view.component.design_system.GoulashButton
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment

@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest {

    private val server get() = Host.app.server

    /** Clicks the row at [position] of [list] once the list has laid it out. */
    private fun clickRow(list: RecyclerView, position: Int) {
        Host.waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    private fun <V : View> view(root: View, id: Int): V = root.findViewById<V>(id)!!

    /** On the login screen: waits for the login ways, types the phone and picks the way at [way] (0 SMS, 2 Telegram). */
    private fun askForCode(activity: ru.obterel.android.MainActivity, way: Int = 0): SmsFragment {
        val login = Host.awaitScreen<LoginFromCartFragment>(activity)
        val types = view<RecyclerView>(login.requireView(), R.id.rv_login_types)
        Host.waitFor { (types.adapter?.itemCount ?: 0) > 0 }
        view<ru.obterel.android.view.component.design_system.GoulashInputLayout>(login.requireView(), R.id.login_phone_til).setText("9001234567")
        types.scrollToPosition(way)
        clickRow(types, way)
        return Host.awaitScreen<SmsFragment>(activity)
    }

    // J27: a guest lands on the login screen, types the phone and chooses "SMS": a code is sent and the code screen shown.
    @Test
    fun j27_typesThePhoneAndChoosesTheLoginMethod() {
        val activity = Host.start()
        askForCode(activity)
        Host.waitFor { server.lastSmsCode("9001234567") }
        assertTrue(server.requests().contains("GET /user/getAvailableRegisterTypes"))
        assertTrue(server.requests().contains("POST /user/register"))
    }

    // J28: the code sent by SMS is typed into the four fields: the user is logged in and the flow goes on to the delivery setup.
    @Test
    fun j28_logsInWithTheSmsCode() {
        val activity = Host.start()
        val sms = askForCode(activity)
        val code = Host.waitFor { server.lastSmsCode("9001234567") }
        val fields = listOf(R.id.editCode1, R.id.editCode2, R.id.editCode3, R.id.editCode4).map { view<TextView>(sms.requireView(), it) }
        code.forEachIndexed { i, c -> fields[i].text = c.toString() }
        Host.awaitScreen<SelectDeliveryFlowFragment>(activity)
        assertTrue(server.requests().contains("POST /user/registerCheck"))
        assertTrue(Host.app.applicationComponent()!!.userRepository().getCurrentUser().blockingGet().phone!!.endsWith("9001234567"))
    }

    // J28 messenger way: choosing Telegram opens the bot's link; the user confirms there, the auth socket tells the app,
    // and the user is logged in and goes on to the delivery setup.
    @Test
    fun j28_logsInByConfirmingInTheMessenger() {
        val activity = Host.start()
        askForCode(activity, 2)
        val link = Host.waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString }
        server.confirmInMessenger(link)
        Host.awaitScreen<SelectDeliveryFlowFragment>(activity)
        assertTrue(server.requests().contains("POST /user/clientAuthSocket?phone=9001234567"))
        assertTrue(Host.app.applicationComponent()!!.userRepository().getCurrentUser().blockingGet().phone!!.endsWith("9001234567"))
    }

    // J28 error path: a wrong code is refused: the error label shows and the fields are cleared.
    @Test
    fun j28_aWrongCodeShowsTheError() {
        val activity = Host.start()
        val sms = askForCode(activity)
        val code = Host.waitFor { server.lastSmsCode("9001234567") }
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        val fields = listOf(R.id.editCode1, R.id.editCode2, R.id.editCode3, R.id.editCode4).map { view<TextView>(sms.requireView(), it) }
        wrong.forEachIndexed { i, c -> fields[i].text = c.toString() }
        Host.waitFor { view<View>(sms.requireView(), R.id.smsCodeErrorLabel).visibility == View.VISIBLE }
        assertEquals("", fields[0].text.toString())
        assertTrue(server.requests().contains("POST /user/registerCheck"))
    }

    // J29: the privacy note on the login screen opens the privacy policy, loaded from info/page/1.
    @Test
    fun j29_opensThePrivacyPolicy() {
        val activity = Host.start()
        val login = Host.awaitScreen<LoginFromCartFragment>(activity)
        view<View>(login.requireView(), R.id.reg_personal_check_text).performClick()
        val page = Host.awaitScreen<AgreementFragment>(activity)
        Host.waitFor { view<View>(page.requireView(), R.id.page_view).visibility == View.VISIBLE }
        assertTrue(server.requests().any { it.startsWith("GET /info/page/1") })
    }

    /** The city list of the delivery setup: picks [position] (0 Northtown, 1 Southport) and waits for the map. */
    private fun pickCity(activity: ru.obterel.android.MainActivity, position: Int): SelectAddressOnMapFragment {
        val cities = Host.awaitScreen<SelectCityFragment>(activity)
        val list = view<RecyclerView>(cities.requireView(), R.id.recycler)
        Host.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        clickRow(list, position)
        return Host.awaitScreen<SelectAddressOnMapFragment>(activity)
    }

    /** Picks Northtown in the city list and gives its map's view once the map names the city. */
    private fun openTheMapOfNorthtown(activity: ru.obterel.android.MainActivity): View {
        val root = pickCity(activity, 0).requireView()
        Host.waitFor { view<GoulashButton>(root, R.id.btn_current_city).text == "Northtown" }
        return root
    }

    private fun cart() = Host.app.applicationComponent()!!.cartRepository().getCart().blockingGet()

    /** Opens the map's search sheet from the address line, types [words] if any, and gives its list. */
    private fun openTheSearchSheet(activity: ru.obterel.android.MainActivity, root: View, words: String? = null): RecyclerView {
        view<View>(root, R.id.address_title).performClick()
        val search = Host.awaitScreen<ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog>(activity)
        if (words != null) view<TextView>(search.requireView(), R.id.searchInput).text = words
        return view(search.requireView(), R.id.recycler)
    }

    /** Opens the map's search sheet, types [words] if any, and picks the first row listed. */
    private fun pickInTheSearchSheet(activity: ru.obterel.android.MainActivity, root: View, words: String? = null) {
        val list = openTheSearchSheet(activity, root, words)
        Host.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        clickRow(list, 0)
    }

    // J24: a signed-in user without a city gets the delivery setup, picks a city from cities/list and goes on to its map.
    @Test
    fun j24_choosesTheCity() {
        val activity = startSignedIn()
        val map = pickCity(activity, 1)
        assertTrue(server.requests().any { it.startsWith("GET /cities/list") })
        assertTrue(server.requests().contains("POST /cart/city"))
        assertEquals(2, cart().cityId)
        Host.waitFor { view<GoulashButton>(map.requireView(), R.id.btn_current_city).text == "Southport" }
    }

    // J25: the map is moved to a house and released: geo/address names and prices it (the delivery terms), and the
    // confirm button sets the delivery in the cart (cart/delivery) and opens the main screen.
    @Test
    fun j25_picksTheAddressOnTheMapAndConfirmsIt() {
        val activity = startSignedIn()
        val root = openTheMapOfNorthtown(activity)
        val mapView = view<com.yandex.mapkit.mapview.MapView>(root, R.id.map_view)
        mapView.map.move(CameraPosition(Point(55.7101, 37.6102), 16f, 0f, 0f), Animation(Animation.Type.SMOOTH, 0f), null)
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        Host.waitFor { view<TextView>(root, R.id.address_title).text.contains("Main Street") }
        view<View>(root, R.id.btn_delivery_terms).performClick()
        assertEquals("30 мин, Доставка 150, Заказ от 500", view<TextView>(root, R.id.btn_delivery_terms).text.toString())
        Host.waitFor { view<View>(root, R.id.address_button).isEnabled }
        view<View>(root, R.id.address_button).performClick()
        Host.awaitScreen<ru.obterel.android.MainTabsFragment>(activity)
        assertTrue(server.requests().contains("POST /geo/address"))
        val cart = cart()
        assertEquals("Main Street", cart.address?.street)
    }

    // J25 search sheet: the address line opens the search, typed words go to geo/suggest, and the chosen
    // suggestion is placed by geo/coordinates on the map.
    @Test
    fun j25_findsTheAddressInTheSearchSheet() {
        val activity = startSignedIn()
        val root = openTheMapOfNorthtown(activity)
        pickInTheSearchSheet(activity, root, "station")
        Host.waitFor { view<TextView>(root, R.id.address_title).text.contains("Station Square") }
        assertTrue(server.requests().contains("POST /geo/suggest"))
        assertTrue(server.requests().contains("POST /geo/coordinates"))
        val target = view<com.yandex.mapkit.mapview.MapView>(root, R.id.map_view).map.cameraPosition.target
        assertEquals(55.69, target.latitude, 0.001)
    }

    // J25 search sheet without a known location: geo/suggest is asked with none, so the places come in the
    // server's order, not nearest to a made-up point.
    @Test
    fun j25_theSearchSheetWithoutALocationAsksForPlacesWithoutOne() {
        val activity = startSignedIn()
        val root = openTheMapOfNorthtown(activity)
        val list = openTheSearchSheet(activity, root, "s")
        assertTrue(Host.waitFor { Host.texts(list).firstOrNull() }.startsWith("Main Street"))
    }

    // J25 pickup: with pickup chosen, the search sheet lists the city's pickup points, and the chosen one is
    // confirmed and set in the cart (cart/delivery).
    @Test
    fun j25_picksAPickupPointInTheSearchSheetAndConfirmsIt() {
        val activity = startSignedIn()
        val root = openTheMapOfNorthtown(activity)
        val types = view<ViewGroup>(root, R.id.delivery_types)
        Host.waitFor { types.children.firstOrNull { it.tag == DeliveryType.SELF } }.performClick()
        pickInTheSearchSheet(activity, root)
        Host.waitFor { view<View>(root, R.id.address_button).isEnabled }
        view<View>(root, R.id.address_button).performClick()
        Host.awaitScreen<ru.obterel.android.MainTabsFragment>(activity)
        assertEquals(DeliveryType.SELF, cart().type)
    }

    /** Saves an address through the app's own repository (address/edit) for the saved-addresses screen. */
    private fun saveAddress() {
        Host.app.applicationComponent()!!.userRepository().saveAddress(
            app.model2.Address(cityId = 1, city = "Northtown", street = "Main Street", house = "1", lat = 55.71, lng = 37.61, flat = "5")
        ).blockingGet()
    }

    private fun openSavedAddresses(activity: ru.obterel.android.MainActivity): RecyclerView {
        activity.router.navigateTo(ScreenRouter.openAddressList()) // as the burger menu's "addresses" row does
        val screen = Host.awaitScreen<ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment>(activity)
        val list = view<RecyclerView>(screen.requireView(), R.id.addresses)
        Host.waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        return list
    }

    // J26: a saved address is opened from the list, its flat changed and saved (address/edit).
    @Test
    fun j26_editsASavedAddress() {
        val activity = startSignedIn()
        saveAddress()
        val list = openSavedAddresses(activity)
        clickRow(list, 0)
        val edit = Host.awaitScreen<ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog>(activity)
        view<ru.obterel.android.view.component.design_system.GoulashInputLayout>(edit.requireView(), R.id.edit_address_flat_til).setText("42")
        view<View>(edit.requireView(), R.id.save).performClick()
        Host.waitFor { Host.shown(activity.supportFragmentManager, edit.javaClass) == null }
        val saved = Host.app.applicationComponent()!!.userRepository().getUserAddresses(null, null).blockingGet()
        assertEquals(listOf("42"), saved.map { it.flat })
    }

    // J26: the remove button asks for confirmation (RemoveAddressDialog); confirmed, address/delete removes it and the list is empty.
    @Test
    fun j26_removesASavedAddress() {
        val activity = startSignedIn()
        saveAddress()
        val list = openSavedAddresses(activity)
        clickRow(list, 0)
        val edit = Host.awaitScreen<ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog>(activity)
        view<View>(edit.requireView(), R.id.remove).performClick()
        val confirm = Host.awaitScreen<ui.removeaddress.RemoveAddressDialog>(activity)
        view<View>(confirm.requireView(), R.id.dialogSubmit).performClick()
        Host.waitFor { server.requests().contains("POST /address/delete") }
        Host.waitFor { list.adapter?.itemCount == 0 }
        assertTrue(Host.app.applicationComponent()!!.userRepository().getUserAddresses(null, null).blockingGet().isEmpty())
    }
}
