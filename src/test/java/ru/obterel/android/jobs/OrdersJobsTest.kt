/*
 * Robolectric tests drive the app's order screens end to end against the test server reached
 * through Host.app.server, checking both the views and the requests that server logged. Private
 * helpers open a screen the way the router or a user does: the current order over the main tabs,
 * or the history from the burger menu. Each returns the activity with the awaited fragment. Server
 * state is set up first (sign-in, placed, advanced or finished orders), before the screen is
 * opened. Server pushes such as advanceOrder then reach the screen while a test polls with
 * Host.waitFor until the expected state shows.
 */
package ru.obterel.android.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.ValidationAction
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.Host
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.courier.CourierPositionActivity
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.velrovio.sdk.ui.TipsActivity

@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    /** Starts the app and, once the launch has led on, opens the current order as the launch and the SBP payment do: over the main tabs. */
    private fun openCurrentOrder(): Pair<MainActivity, OrderFragmentRemake> {
        // The tutorial flag is set before the start so the launch skips the onboarding stories,
        // which would otherwise stand before either screen waited for below.
        AppCache(Host.app).markTutorialShown()
        val activity = Host.start()
        val fm = activity.supportFragmentManager
        // The launch settles on the main tabs or on the delivery flow, depending on whether a
        // delivery is set up; waiting for either one means startup is done before the router is
        // used.
        Host.waitFor { Host.shown(fm, MainTabsFragment::class.java) ?: Host.shown(fm, SelectDeliveryFlowFragment::class.java) }
        activity.router.navigateTo(ScreenRouter.openMainActivity(MainActivity.Screen.SHOW_ORDER))
        return activity to Host.awaitScreen<OrderFragmentRemake>(activity)
    }

    /** A signed-in user's delivery order, moved on to its courier, opened as the current order. */
    private fun openOrderOnTheWay(): Pair<MainActivity, OrderFragmentRemake> {
        Host.signIn()
        val id = Host.placeOrder(delivery = true)
        // Each advance moves the order one status on: one step turns "Accepted" into "Cooking" as
        // in j35, and two bring a delivery order to "On the way", which j37 waits for.
        repeat(2) { Host.app.server.advanceOrder(id) }
        return openCurrentOrder()
    }

    /**
     * Status changes arrive asynchronously, so callers compare this text inside Host.waitFor
     * rather than once.
     */
    private fun statusOf(screen: OrderFragmentRemake) = screen.requireView().findViewById<TextView>(R.id.orderStatusText).text.toString()

    @Test
    fun j35_showsTheCurrentOrderAndFollowsItsStatus() {
        Host.signIn()
        // a pickup at Northtown Central is ready in its 20 minutes, shown as the time of day in the city's zone (GMT+3)
        fun readyAt() = java.text.SimpleDateFormat("HH:mm").apply { timeZone = java.util.TimeZone.getTimeZone("GMT+3") }
            .format(java.util.Date(System.currentTimeMillis() + 20 * 60_000L))
        val earliest = readyAt()
        val id = Host.placeOrder()
        // The ready time is formatted before and after placing the order so a minute crossed in
        // between still matches, e.g. 12:59 then 13:00 gives two accepted texts; when no minute
        // passed, the set keeps one.
        val ready = setOf(earliest, readyAt()).map { "Заказ будет готов к $it" }
        val (_, screen) = openCurrentOrder()
        Host.waitFor { statusOf(screen) == "Accepted" }
        val description = screen.requireView().findViewById<TextView>(R.id.orderStatusDescription).text.toString()
        assertTrue(description, description in ready)
        // The screen's order comes from the current-order request, which must be in the server's
        // log.
        assertTrue(Host.app.server.requests().contains("GET /orders/current"))
        // the kitchen takes the order: the orders socket tells the app
        Host.app.server.advanceOrder(id)
        // One advance of the placed order is enough to move the label from "Accepted" to
        // "Cooking".
        Host.waitFor { statusOf(screen) == "Cooking" }
    }

    @Test
    fun j36_cancelsTheOrderWithAReason() {
        Host.signIn()
        Host.placeOrder()
        val (_, screen) = openCurrentOrder()
        val cancel = screen.requireView().findViewById<View>(R.id.orderCancelButton)
        // The button is waited for until shown, so the click lands on a screen that has its order.
        Host.waitFor { cancel.isShown }
        cancel.performClick()
        // The cancel dialog is a child of the order screen, so it is looked up in that fragment's
        // childFragmentManager, not the activity's.
        val dialog = Host.waitFor { Host.shown(screen.childFragmentManager, CancelOrderDialog::class.java) }
        val v = dialog.requireView()
        // Tapping the reason row reveals the radio group; its first reason is chosen before the
        // cancel button is pressed.
        v.findViewById<View>(R.id.reason_layout).performClick()
        val group = v.findViewById<android.widget.RadioGroup>(R.id.radio_group)
        (group.getChildAt(0) as android.widget.RadioButton).performClick()
        v.findViewById<View>(R.id.cancel_order_button).performClick()
        // Waiting until the dialog is no longer added lets the cancel request reach the server
        // before its log is checked.
        Host.waitFor { !dialog.isAdded }
        assertTrue(Host.app.server.requests().contains("POST /orders/cancel"))
        // the orders socket brings the cancelled order
        Host.waitFor { screen.requireView().findViewById<View>(R.id.titleCancelOrder).isShown }
    }

    @Test
    fun j37_showsTheCourierOnTheMap() {
        val (activity, screen) = openOrderOnTheWay()
        Host.waitFor { statusOf(screen) == "On the way" }
        screen.requireView().findViewById<View>(R.id.orderCourierButton).performClick()
        // The shadow records the started intent instead of launching it, so the test builds
        // CourierPositionActivity itself from that intent, and setup() runs it to resumed.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CourierPositionActivity::class.java.name, started.component?.className)
        val map = Robolectric.buildActivity(CourierPositionActivity::class.java, started).setup().get()
        Host.waitFor { Host.shown(map.supportFragmentManager, CourierPositionFragment::class.java) }
        // The MapView is found by type among mapLayout's direct children; single() fails the test
        // if there is none or more than one.
        val mapView = map.findViewById<ViewGroup>(R.id.mapLayout).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filterIsInstance<MapView>().single() }
        // the courier's marker and the address's
        val marks = Host.waitFor { placemarks(mapView.map.mapObjects).takeIf { it.size == 2 } }
        // Exact Double equality is used, so the coordinates must come through unchanged.
        assertTrue(marks.any { it.latitude == 55.75 && it.longitude == 37.65 })
        assertTrue(Host.app.server.requests().any { it.startsWith("GET /geo/courierRoute") })
    }

    /**
     * Gathers the point of every placemark in the collection; both visit-start callbacks return
     * true, so nested and clustered collections are entered too, while lines, polygons and circles
     * are skipped.
     */
    private fun placemarks(objects: MapObjectCollection): List<com.yandex.mapkit.geometry.Point> {
        val found = mutableListOf<com.yandex.mapkit.geometry.Point>()
        objects.traverse(object : MapObjectVisitor {
            override fun onPlacemarkVisited(p: PlacemarkMapObject) { found += p.geometry }
            override fun onPolylineVisited(p: PolylineMapObject) {}
            override fun onPolygonVisited(p: PolygonMapObject) {}
            override fun onCircleVisited(c: CircleMapObject) {}
            override fun onCollectionVisitStart(c: MapObjectCollection) = true
            override fun onCollectionVisitEnd(c: MapObjectCollection) {}
            override fun onClusterizedCollectionVisitStart(c: ClusterizedPlacemarkCollection) = true
            override fun onClusterizedCollectionVisitEnd(c: ClusterizedPlacemarkCollection) {}
        })
        return found
    }

    /** Starts the app with the order history opened from the burger menu, as a user does. */
    private fun openHistory(): Pair<MainActivity, OrdersHistoryFragment> {
        AppCache(Host.app).markTutorialShown()
        val activity = Host.start()
        val tabs = Host.awaitScreen<MainTabsFragment>(activity)
        // The orders item sits in the burger menu, so the menu is opened through openMenu before
        // ordersView is clicked.
        tabs.openMenu()
        tabs.requireView().findViewById<View>(R.id.ordersView).performClick()
        return activity to Host.awaitScreen<OrdersHistoryFragment>(activity)
    }

    /**
     * Waits for the recycler's first child: ViewGroup.getChildAt returns null until a row has been
     * laid out, so the wait lasts until the list has loaded.
     */
    private fun firstItem(history: OrdersHistoryFragment): View {
        val list = history.requireView().findViewById<RecyclerView>(R.id.orders_history_recycler_view)
        return Host.waitFor { list.getChildAt(0) }
    }

    @Test
    fun j38_listsTheHistoryAndOpensAFinishedOrder() {
        Host.signIn()
        val id = Host.finishedOrder()
        val (activity, history) = openHistory()
        firstItem(history).performClick()
        val finished = Host.awaitScreen<FinishedOrderFragment>(activity)
        // The trailing "?" pins the id's end, so for id 1 a request for order 12
        // ("/orders/details/12?") does not match.
        Host.waitFor { Host.app.server.requests().any { it.startsWith("GET /orders/details/$id?") } }
        assertTrue(finished.isResumed)
    }

    @Test
    fun j38_anEmptyHistoryLeadsBackToTheCatalog() {
        Host.signIn()
        // a restaurant chosen and no order yet
        Host.app.applicationComponent()!!.cartRepository().getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        val (activity, history) = openHistory()
        // The generated binding is bound to the already inflated history view to reach the
        // empty-state layout inside it.
        val empty = app.ui.binding.OrdersHistoryBinding.bind(history.requireView()).layoutEmptyOrders
        Host.waitFor { empty.root.isShown }
        empty.btnCatalog.performClick()
        Host.awaitScreen<ru.obterel.android.feature.catalog.screens.home.HomeFragment>(activity)
    }

    @Test
    fun j38_scrollingToTheEndOfTheHistoryLoadsItsNextPage() {
        Host.signIn()
        // Twenty-one finished orders fill one page of 20 and leave one for the second page.
        repeat(21) { Host.finishedOrder() }
        val (_, history) = openHistory()
        val list = history.requireView().findViewById<RecyclerView>(R.id.orders_history_recycler_view)
        Host.waitFor { list.adapter?.itemCount == 20 }
        val scroll = app.ui.binding.OrdersHistoryBinding.bind(history.requireView()).scrollView
        // Scrolling past the content's height plus the bottom padding reaches the end of the list,
        // where the next page is asked for.
        scroll.scrollTo(0, scroll.getChildAt(0).height + scroll.paddingBottom)
        Host.waitFor { list.adapter?.itemCount == 21 }
        // offset=20 equals the first page's size, so the second request starts after the 20 rows
        // already shown.
        assertTrue(Host.app.server.requests().any { it.startsWith("GET /orders/list?max_records=20&offset=20") })
    }

    @Test
    fun j39_ratesADeliveredOrder() {
        Host.signIn()
        val id = Host.finishedOrder()
        val (_, history) = openHistory()
        // one star on the order's rating bar opens the rating sheet
        val stars = firstItem(history).findViewById<android.widget.RatingBar>(R.id.rating_order_active)
        // A key press on the RatingBar sets a star without a touch gesture, and that change opens
        // the rating sheet.
        stars.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT))
        val sheet = Host.waitFor { Host.shown(history.childFragmentManager, RatingOrderRedesignFragment::class.java) }
        val v = sheet.requireView()
        Host.waitFor { Host.app.server.requests().contains("GET /orders/details/$id?show_components=true&show_additional_products=false") }
        Host.waitFor { v.findViewById<View>(R.id.ratingScoreOrder).isShown }
        // the order's options: what went wrong for the star given, what was good for five
        val options = v.findViewById<RecyclerView>(R.id.order_scores_recycler)
        fun shown() = (0 until options.childCount).flatMap { Host.texts(options.getChildAt(it)) }
        // Whole lists are compared, so both the options offered for the score and their order are
        // checked; after the bar is set to 5, the praise options replace the complaints.
        Host.waitFor { shown() == listOf("Cold food", "Late delivery", "Something was missing") }
        v.findViewById<android.widget.RatingBar>(R.id.ratingScoreOrder).rating = 5f
        Host.waitFor { shown() == listOf("Tasty", "Delivered on time", "Polite courier") }
        // Child 1 of the five-star list is "Delivered on time", the one title expected in the
        // stored score below.
        options.getChildAt(1).performClick()
        v.findViewById<View>(R.id.applyButton).performClick()
        Host.waitFor { !sheet.isAdded }
        assertTrue(Host.app.server.requests().contains("POST /orders/score"))
        // orderScore returns what the server kept for this order; !! fails the test if nothing was
        // stored, and the titles in "detail" are the ticked options.
        val ticked = Host.app.server.orderScore(id)!!.getAsJsonArray("detail").map { it.asJsonObject.get("title").asString }
        assertEquals(listOf("Delivered on time"), ticked)
        // the orders socket brings the rated order back into the list, with its score
        Host.waitFor { firstItem(history).findViewById<android.widget.RatingBar>(R.id.rating_order_rated).let { it.isShown && it.rating == 5f } }
    }

    @Test
    fun j40_tipsTheCourierThroughTheTipsSdk() {
        val (activity, screen) = openOrderOnTheWay()
        val tips = screen.requireView().findViewById<View>(R.id.orderTipsButton)
        Host.waitFor { tips.isShown }
        tips.performClick()
        // As with the courier map, the shadow only records the intent, and the SDK activity is
        // built from it by hand.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TipsActivity::class.java.name, started.component?.className)
        val sdk = Robolectric.buildActivity(TipsActivity::class.java, started).setup().get()
        // The SDK screen is read by position: the first child of the content view, then its first
        // child, taken as the TextView with the courier's name.
        val shown = (sdk.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Pavel Courier", shown.text.toString())
    }
}
