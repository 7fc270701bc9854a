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
import ru.obterel.android.view.component.catalog.CatalogButton
import ui.stoplist.StopListNewDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogJobsTest {

    /** A signed-in returning user whose cart has the pickup point 11 (Northtown Central), set through the app's own cart repository; [prepare] runs before the start. */
    private fun startWithRestaurant(prepare: () -> Unit = {}): Pair<MainActivity, HomeFragment> {
        Host.signIn()
        val graph = Host.app.applicationComponent()!!
        graph.appCache().markTutorialShown()
        graph.cartRepository().getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        prepare()
        val activity = Host.start()
        val home = Host.awaitScreen<HomeFragment>(activity)
        Host.waitFor { home.shows("Margherita") }
        return activity to home
    }

    /** The stand-in's cart as the app reads it anew. */
    private fun serverCart() = Host.app.applicationComponent()!!.cartRepository().updateCart(true).blockingGet()

    private fun views(view: View?): List<View> =
        if (view is ViewGroup) listOf<View>(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOfNotNull(view)

    private fun Fragment.shows(text: String) = texts(view).any { it.contains(text) }

    /** The row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in texts(it) }

    /** Product titles of [list] in their order on screen. */
    private fun titles(list: RecyclerView, of: Set<String>) = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it in of }

    /** A tap at the right end of a count button: its plus. */
    private fun tapPlus(button: View) {
        val t = SystemClock.uptimeMillis()
        val x = button.width - 1f
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    private fun catalog(home: HomeFragment) = home.requireView().findViewById<RecyclerView>(R.id.home_catalog)

    @Test
    fun j06_homeCatalogShowsProductsAndCityAndAddsToTheCart() {
        val (_, home) = startWithRestaurant()
        Host.waitFor { home.requireView().findViewById<TextView>(R.id.home_city).text.toString() == "Northtown" }
        assertTrue(home.shows("Pizza"))
        val pepperoni = row(catalog(home), "Pepperoni")!!
        tapPlus(app.ui.binding.CatalogItemBinding.bind(pepperoni).btnCount)
        Host.waitFor { Host.app.server.requests().contains("POST /cart/product") }
        Host.waitFor { serverCart().items.any { it.id == 102 && it.quantity == 1.0 } }
    }

    @Test
    fun j07_sortByPriceDescendingAndChoosingItAgainResets() {
        val (activity, home) = startWithRestaurant()
        val pizzas = setOf("Margherita", "Pepperoni")
        assertEquals(listOf("Margherita", "Pepperoni"), titles(catalog(home), pizzas))
        repeat(2) { round ->
            home.requireView().findViewById<View>(R.id.home_sort).performClick()
            val dialog = Host.awaitScreen<SortCatalogDialog>(activity)
            val label = activity.getString(R.string.sort_catalog_price_desc)
            val option = Host.waitFor { views(dialog.view).filterIsInstance<TextView>().firstOrNull { it.text.toString() == label } }
            option.performClick()
            Host.waitFor { !dialog.isAdded }
            val expected = if (round == 0) listOf("Pepperoni", "Margherita") else listOf("Margherita", "Pepperoni")
            Host.waitFor<Boolean> { titles(catalog(home), pizzas) == expected }
        }
    }

    @Test
    fun j08_productCardTagsOpenTheTagsSheet() {
        val (activity, home) = startWithRestaurant()
        app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Pepperoni")!!).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        val tags = card.requireView().findViewById<TextView>(R.id.cart_item_tags)
        Host.waitFor { tags.isShown && tags.text.toString() == "Spicy" }
        tags.performClick()
        val sheet = Host.awaitScreen<TagsDialog>(activity)
        Host.waitFor { sheet.shows("Spicy") }
    }

    @Test
    fun j13_aDishThatRanOutIsShownInTheStopListSheet() {
        val (activity, _) = startWithRestaurant {
            val roll = app.model2.CartItem(201, null, null, null, 0.0, null, null, 0.0, true, 1.0, 2.0, false, null, null, emptyList(), emptyList(), null, null, null, emptyList())
            Host.app.applicationComponent()!!.cartRepository().replaceCartItems(listOf(roll), false).blockingGet()
            Host.app.server.runOut(201)
        }
        val sheet = Host.awaitScreen<StopListNewDialog>(activity)
        Host.waitFor { sheet.shows("Salmon roll") }
        sheet.requireView().findViewById<View>(R.id.ok_button).performClick()
        Host.waitFor { !sheet.isAdded }
    }

    @Test
    fun j09_searchFindsADishAndAddsItToTheCart() {
        val (activity, home) = startWithRestaurant()
        home.requireView().findViewById<View>(R.id.home_search).performClick()
        val search = Host.awaitScreen<SearchDishDialog>(activity)
        Host.waitFor { Host.app.server.requests().contains("GET /menu/popularSearchRequests") }
        search.requireView().findViewById<EditText>(R.id.search_input).setText("salmon")
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val found = Host.waitFor { row(list, "Salmon roll") }
        assertTrue(Host.app.server.requests().any { it.startsWith("GET /menu/search") })
        tapPlus(views(found).filterIsInstance<CatalogButton>().single())
        Host.waitFor { serverCart().items.any { it.id == 201 && it.quantity == 1.0 } }
    }

    @Test
    fun j12_productCardAddsTheDishWithAChosenModifier() {
        val (activity, home) = startWithRestaurant()
        val margherita = row(catalog(home), "Margherita")!!
        app.ui.binding.CatalogItemBinding.bind(margherita).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        val cheese = Host.waitFor { views(card.view).filterIsInstance<CheckBox>().firstOrNull { it.text.startsWith("Extra cheese") } }
        cheese.performClick()
        tapPlus(databinding.DialogCartItemBinding.bind(card.requireView()).cartItemButton)
        Host.waitFor { serverCart().items.any { it.id == 101 && it.modifiers.map { m -> m.id } == listOf(1001) } }
    }

    @Test
    fun j12_theComboSelectorPicksTheDrinkOfTheDish() {
        val (activity, home) = startWithRestaurant()
        app.ui.binding.CatalogItemBinding.bind(row(catalog(home), "Margherita")!!).photoCard.performClick()
        val card = Host.awaitScreen<CartItemDialog>(activity)
        Host.waitFor { views(card.view).filterIsInstance<TextView>().lastOrNull { it.text == "Drink" && it.hasOnClickListeners() } }.performClick()
        val selector = Host.awaitScreen<SelectorOfComboMenuItemsFragment>(activity)
        val lemonade = Host.waitFor { row(selector.requireView().findViewById(R.id.recycler_view), "Lemonade") }
        lemonade.findViewById<View>(R.id.select_combo_item_button).performClick()
        Host.waitFor { card.isResumed && card.shows("Lemonade") }
        tapPlus(databinding.DialogCartItemBinding.bind(card.requireView()).cartItemButton)
        Host.waitFor { serverCart().items.any { it.id == 101 && it.modifiers.map { m -> m.id } == listOf(1003) } }
    }
}
