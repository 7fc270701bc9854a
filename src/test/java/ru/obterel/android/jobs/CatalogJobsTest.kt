/*
 * Robolectric tests of the home screen, the catalog, the product card, search and stories, run
 * against the app's test server. `startWithRestaurant` seeds a signed-in returning user with
 * pickup point 11 through the app's repositories. It then runs the test's `prepare` hook, starts
 * the activity and waits until the home catalog shows Margherita. The view helpers walk the view
 * tree to find texts, rows and buttons. Taps on count buttons are sent as raw touch events at a
 * chosen x, because one button holds both a minus and a plus. Results are checked in the server's
 * request log and in the cart read back through `serverCart`.
 */
package ru.obterel.android.jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model2.ValidationAction
import app.search.SearchDishDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obterel.android.Host
import ru.obterel.android.Host.texts
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.view.component.catalog.CatalogButton
import ui.stoplist.StopListNewDialog

/**
 * The qualifiers fix the screen at 411 by 891 dp, so the layouts and the rows laid out in each
 * list are the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogJobsTest {

    /** A signed-in returning user whose cart has the pickup point 11 (Northtown Central), set through the app's own cart repository; [prepare] runs before the start. */
    private fun startWithRestaurant(prepare: () -> Unit = {}): Pair<MainActivity, HomeFragment> {
        // Signs in before any repository call, because those calls go to the server as this user.
        Host.signIn()
        val graph = Host.app.applicationComponent()!!
        graph.appCache().markTutorialShown()
        // City 1 and pickup point 11, checked with `ValidationAction.CHECK`. `blockingGet`
        // finishes this before the start.
        graph.cartRepository().getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        // The hook runs after the pickup point is set and before the start, so whatever it changes
        // is in what the starting app loads.
        prepare()
        val activity = Host.start()
        val home = Host.awaitScreen<HomeFragment>(activity)
        // Margherita showing is the sign that the catalog has loaded; every test builds on that.
        Host.waitFor { home.shows("Margherita") }
        return activity to home
    }

    /** The stand-in's cart as the app reads it anew. */
    private fun serverCart() = Host.app.applicationComponent()!!.cartRepository().updateCart(true).blockingGet()

    /**
     * A pre-order walk: a group comes before its children, and null yields an empty list. For
     * example, a layout holding two text views gives [layout, text1, text2].
     */
    private fun views(view: View?): List<View> =
        if (view is ViewGroup) listOf<View>(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOfNotNull(view)

    /**
     * True when any text anywhere under the fragment's view contains `text` as a substring.
     */
    private fun Fragment.shows(text: String) = texts(view).any { it.contains(text) }

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }

    /** Product titles of [list] in their order on screen. */
    private fun titles(list: RecyclerView, of: Set<String>) = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it in of }

    /** A tap at the right end of a count button: its plus. */
    private fun tapPlus(button: View) = tap(button, button.width - 1f)

    /** A tap on a count button at [x]: its left half is the minus, its right half the plus. */
    private fun tap(button: View, x: Float) {
        // Down and up share one down time, so Android reads them as one gesture.
        val t = SystemClock.uptimeMillis()
        // y = 1f and meta state 0: only x decides which half is hit.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0))
        // The up comes 10 ms after the down, at the same x, which makes a short tap on that half.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    private fun catalog(home: HomeFragment) = home.requireView().findViewById<RecyclerView>(R.id.home_catalog)

    /** The home's stories strip, once it holds [count] stories. */
    private fun stories(home: HomeFragment, count: Int): RecyclerView {
        // A polled list; the index-based row lookups in the story tests are only valid once it
        // holds `count` stories.
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_stories)
        Host.waitFor { list.adapter?.itemCount == count }
        return list
    }

    @Test
    fun j10_aStoryOnHomeOpensItsPromoPage() {
        val (activity, home) = startWithRestaurant()
        // the year in review leads the stories; the promo page "Pizza week" follows
        Host.row(stories(home, 2), 1).performClick()
        Host.awaitScreen<BannerFragment>(activity)
        Host.waitFor { Host.app.server.requests().contains("GET /info/promoPage/1") }
    }

    @Test
    fun j11_theYearInReviewOpensFromTheHomeStories() {
        val (activity, home) = startWithRestaurant()
        // Frames move the clock only as the test idles, so the 10 s stories don't all run out in one step.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        Host.row(stories(home, 2), 0).performClick()
        Host.awaitScreen<UserBrivoNoFragment>(activity)
        assertTrue(Host.app.server.requests().contains("GET /user/brivoNo"))
    }

    @Test
    fun j35_aReturningUserStartsOnHomeAndOpensTheDeliveryOrderFromItsStrip() {
        // the user ordered a delivery to 1 Main Street, about 5 km from Northtown Central, which delivers there
        Host.signIn()
        Host.app.applicationComponent()!!.appCache().markTutorialShown()
        // Places a delivery order for this user before the start, so home has an order to show in
        // its strip.
        Host.placeOrder(delivery = true)
        val activity = Host.start()
        val home = Host.awaitScreen<HomeFragment>(activity)
        val row = Host.row(home.requireView().findViewById(R.id.home_orders))
        // geo/priceTime's 45 minutes for that address (44 once a few seconds have gone by)
        Host.waitFor { texts(row).any { it.matches(Regex("Доставим примерно через 4[45] мин")) } }
        row.performClick()
        Host.awaitScreen<OrderFragmentRemake>(activity)
    }

    @Test
    fun j39_homeAsksToRateTheLastDeliveredOrder() {
        // Set inside `prepare`, which runs before the start, so the id is known when the checks
        // below run.
        var id = 0
        val (_, home) = startWithRestaurant { id = Host.finishedOrder() }
        val sheet = Host.waitFor { Host.shown(home.childFragmentManager, RatingOrderRedesignFragment::class.java) }
        // `startsWith` because the details request carries a query string after the id.
        Host.waitFor { Host.app.server.requests().any { it.startsWith("GET /orders/details/$id?") } }
        Host.waitFor { sheet.requireView().findViewById<View>(R.id.ratingScoreOrder).isShown }
    }

    @Test
    fun j06_homeShowsTheUsersBonusesAndTheWelcomeBonusOfANewBonusCard() {
        val (activity, home) = startWithRestaurant {
            val users = Host.app.applicationComponent()!!.userRepository()
            val me = users.getCurrentUser().blockingGet()
            // The update must report true. `Date(0)` is the epoch.
            assertTrue(users.updateProfile(me.copy(name = "New Member", email = "new@example.com", birthday = Date(0))).blockingGet())
            // Reads the user again after the update; the result is not used.
            users.getCurrentUser().blockingGet()
        }
        // the welcome-bonus sheet: the seed's 100 bonuses, to pay up to 30% of an order
        val sheet = Host.waitFor { activity.findViewById<View>(R.id.cntr_bottomsheet) }
        // The sheet is checked only once fully expanded.
        Host.waitFor { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        // The same plural string the app formats for 100 bonuses.
        val hundred = activity.resources.getQuantityString(R.plurals.profile_history_bonuses_format, 100, 100)
        // The sheet's texts must be exactly these two, in this order: the 30% description first,
        // then "+" and the bonus amount.
        assertEquals(listOf(activity.getString(R.string.auth__apply_promocode_credits_description, 30), "+ $hundred"), texts(sheet))
        // The home header shows the same 100 bonuses.
        assertEquals(hundred, home.requireView().findViewById<TextView>(R.id.home_bonuses).text.toString())
    }

    @Test
    fun j06_homeCatalogShowsProductsAndCityAndAddsToTheCart() {
        val (_, home) = startWithRestaurant()
        Host.waitFor { home.requireView().findViewById<TextView>(R.id.home_city).text.toString() == "Northtown" }
        assertTrue(home.shows("Pizza"))
        val pepperoni = row(catalog(home), "Pepperoni")!!
        // `btnCount` is the row's count button; a tap on its right end adds one.
        tapPlus(app.ui.binding.CatalogItemBinding.bind(pepperoni).btnCount)
        Host.waitFor { Host.app.server.requests().contains("POST /cart/product") }
        // Product 102 is Pepperoni, as `runOut(102)` shows in the refusal test; it must be in the
        // cart with quantity 1.0.
        Host.waitFor { serverCart().items.any { it.id == 102 && it.quantity == 1.0 } }
    }

    @Test
    fun j06_aDishThatTheServerRefusesIsReportedToTheUser() {
        val (activity, home) = startWithRestaurant()
        val escaped = mutableListOf<Throwable>()
        // Collects RxJava errors that reach the global handler, instead of letting them crash the
        // test.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { escaped += it }
        // From now on the server refuses Pepperoni.
        Host.app.server.runOut(102)
        tapPlus(app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Pepperoni")!!).btnCount)
        // The user-facing message built with the dish's name.
        val message = activity.getString(R.string.err_alert_msg_2, "Pepperoni")
        Host.waitFor { texts(activity.window.decorView).contains(message) }
        // Passing null restores RxJava's default error handling for the tests that follow.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        // the refusal went to the user, not out of the app as an unhandled error
        assertEquals(emptyList<Throwable>(), escaped)
    }

    @Test
    fun j07_sortByPriceDescendingAndChoosingItAgainResets() {
        val (activity, home) = startWithRestaurant()
        val pizzas = setOf("Margherita", "Pepperoni")
        // The catalog's order before any sort.
        assertEquals(listOf("Margherita", "Pepperoni"), titles(catalog(home), pizzas))
        // Round 0 picks price descending and flips the order. Round 1 picks the same option again,
        // and the original order returns.
        repeat(2) { round ->
            home.requireView().findViewById<View>(R.id.home_sort).performClick()
            val dialog = Host.awaitScreen<SortCatalogDialog>(activity)
            val label = activity.getString(R.string.sort_catalog_price_desc)
            // Finds the option by its label text anywhere in the dialog's view tree.
            val option = Host.waitFor { views(dialog.view).filterIsInstance<TextView>().firstOrNull { it.text.toString() == label } }
            option.performClick()
            // Waits for the dialog to close before reading the order.
            Host.waitFor { !dialog.isAdded }
            val expected = if (round == 0) listOf("Pepperoni", "Margherita") else listOf("Margherita", "Pepperoni")
            Host.waitFor<Boolean> { titles(catalog(home), pizzas) == expected }
        }
    }

    @Test
    fun j08_productCardTagsOpenTheTagsSheet() {
        val (activity, home) = startWithRestaurant()
        // A tap on the photo opens the product card.
        app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Pepperoni")!!).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        val tags = card.requireView().findViewById<TextView>(R.id.cart_item_tags)
        // The tag row has to be shown and read "Spicy" before it is tapped.
        Host.waitFor { tags.isShown && tags.text.toString() == "Spicy" }
        tags.performClick()
        val sheet = Host.awaitScreen<TagsDialog>(activity)
        Host.waitFor { sheet.shows("Spicy") }
    }

    @Test
    fun j13_aDishThatRanOutIsShownInTheStopListSheet() {
        val (activity, _) = startWithRestaurant {
            // Product 201 (the salmon roll) in the cart, built like `CartJobsTest.line` except for
            // its second quantity field.
            val roll = app.model2.CartItem(201, null, null, null, 0.0, null, null, 0.0, true, 1.0, 2.0, false, null, null, emptyList(), emptyList(), null, null, null, emptyList())
            Host.app.applicationComponent()!!.cartRepository().replaceCartItems(listOf(roll), false).blockingGet()
            // The dish runs out after it is in the cart, so the starting app meets a cart line
            // that is out of stock.
            Host.app.server.runOut(201)
        }
        val sheet = Host.awaitScreen<StopListNewDialog>(activity)
        Host.waitFor { sheet.shows("Salmon roll") }
        sheet.requireView().findViewById<View>(R.id.ok_button).performClick()
        // The OK button closes the stop-list sheet.
        Host.waitFor { !sheet.isAdded }
    }

    @Test
    fun j09_searchFindsADishAndAddsItToTheCart() {
        val (activity, home) = startWithRestaurant()
        home.requireView().findViewById<View>(R.id.home_search).performClick()
        val search = Host.awaitScreen<SearchDishDialog>(activity)
        // Opening search fetches the popular search requests first.
        Host.waitFor { Host.app.server.requests().contains("GET /menu/popularSearchRequests") }
        search.requireView().findViewById<EditText>(R.id.search_input).setText("salmon")
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val found = Host.waitFor { row(list, "Salmon roll") }
        // `startsWith`, because the search request carries a query string.
        assertTrue(Host.app.server.requests().any { it.startsWith("GET /menu/search") })
        // The found row holds exactly one `CatalogButton`; `single` fails otherwise.
        tapPlus(views(found).filterIsInstance<CatalogButton>().single())
        Host.waitFor { serverCart().items.any { it.id == 201 && it.quantity == 1.0 } }
    }

    @Test
    fun j09_aPastSearchShowsInTheHistoryAndItsCrossRemovesIt() {
        val (activity, home) = startWithRestaurant()
        home.requireView().findViewById<View>(R.id.home_search).performClick()
        val search = Host.awaitScreen<SearchDishDialog>(activity)
        val input = search.requireView().findViewById<EditText>(R.id.search_input)
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_content)
        input.setText("salmon")
        Host.waitFor { row(list, "Salmon roll") }
        // cleared, the field shows the user's searches again, this one among them
        input.setText("")
        // Matches the row whose text is exactly "salmon", the past query, not the "Salmon roll"
        // dish.
        val past = Host.waitFor { row(list, "salmon") }
        past.findViewById<View>(R.id.removeItem).performClick()
        Host.waitFor { Host.app.server.requests().contains("POST /menu/removeSearchRequest") }
        // Cola still showing proves that the list was redrawn without that one entry, not emptied.
        Host.waitFor { row(list, "salmon") == null && row(list, "Cola 0.5 l") != null }
    }

    @Test
    fun j12_productCardAddsCountsAndRemovesTheDishWithAChosenModifier() {
        val (activity, home) = startWithRestaurant()
        val margherita = row(catalog(home), "Margherita")!!
        app.ui.binding.CatalogItemBinding.bind(margherita).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        // `startsWith` matches the checkbox even if its text continues past the modifier's name.
        val cheese = Host.waitFor { views(card.view).filterIsInstance<CheckBox>().firstOrNull { it.text.startsWith("Extra cheese") } }
        cheese.performClick()
        val button = databinding.DialogCartItemBinding.bind(card.requireView()).cartItemButton
        tapPlus(button)
        // The line for 101 must carry exactly one modifier, 1001.
        Host.waitFor { serverCart().items.any { it.id == 101 && it.modifiers.map { m -> m.id } == listOf(1001) } }
        // the card counts the line it added: its minus shows, and a tap on it removes the dish
        Host.waitFor { button.compoundDrawablesRelative[0] != null && !button.text.startsWith("от") }
        // x = 1f is the left edge of the button, its minus.
        tap(button, 1f)
        Host.waitFor { serverCart().items.none { it.id == 101 } }
        // the card took each cart change on the main thread, so its stream of them never failed
        assertEquals(emptyList<String>(), org.robolectric.shadows.ShadowLog.getLogsForTag("ErrorLogger").map { it.msg })
    }

    @Test
    fun j12_aCardWhoseCartCannotBeReadOffersTheRetryThatShowsTheDish() {
        val (activity, home) = startWithRestaurant()
        // the app holds no cart (as when its first cart request failed), and the card's own request fails
        Host.app.applicationComponent()!!.cartRepository().resetCart().blockingAwait()
        // The next request on the cart path fails, which is the card's own cart request.
        Host.app.server.failNext("cart")
        app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Margherita")!!).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        val binding = databinding.DialogCartItemBinding.bind(card.requireView())
        // The error view shows instead of the dish.
        Host.waitFor { binding.cartItemError.isShown }
        binding.cartItemRetry.performClick()
        Host.waitFor { views(card.view).filterIsInstance<CheckBox>().any { it.text.startsWith("Extra cheese") } }
        // After the retry the button is back and the error is gone.
        assertTrue(binding.cartItemButton.isShown && !binding.cartItemError.isShown)
    }

    @Test
    fun j12_theComboSelectorPicksTheDrinkOfTheDish() {
        val (activity, home) = startWithRestaurant()
        app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Margherita")!!).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        // Takes the last "Drink" text that has a click listener, so any other "Drink" text that
        // cannot be clicked is passed over.
        Host.waitFor { views(card.view).filterIsInstance<TextView>().lastOrNull { it.text == "Drink" && it.hasOnClickListeners() } }.performClick()
        val selector = Host.awaitScreen<SelectorOfComboMenuItemsFragment>(activity)
        val lemonade = Host.waitFor { row(selector.requireView().findViewById(R.id.recycler_view), "Lemonade") }
        lemonade.findViewById<View>(R.id.select_combo_item_button).performClick()
        // The card has to be resumed again, after the selector closes, and show Lemonade.
        Host.waitFor { card.isResumed && card.shows("Lemonade") }
        tapPlus(databinding.DialogCartItemBinding.bind(card.requireView()).cartItemButton)
        // The line for 101 must carry only modifier 1003, the Lemonade choice.
        Host.waitFor { serverCart().items.any { it.id == 101 && it.modifiers.map { m -> m.id } == listOf(1003) } }
    }
}
