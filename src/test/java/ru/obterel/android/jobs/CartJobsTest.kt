/*
 * Robolectric tests of the cart screen, run against the app's test server. Each test first seeds
 * state through the app's own cart repository with `cartWith`. It then starts `MainActivity` with
 * `openCart`, which waits for the start's cart refresh and then routes to `CartDeliveryFragment`.
 * Each test taps real views and checks two things: the server's request log, and the cart read
 * back anew through `updateCart`. `cartWith` must run before `openCart`, so that the cart exists
 * when the app starts.
 */
package ru.obterel.android.jobs

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.CartItem
import app.model2.PaymentMethods
import app.model2.ValidationAction
import delivery.DeliveryTermsDialog
import dialog.RepeatOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.Host
import ru.obterel.android.Host.row
import ru.obterel.android.Host.texts
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import app.history.flow.HistoryFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.obterel.android.view.component.design_system.GoulashButton

@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    /**
     * A getter, not a stored value: it reads the repository from the current app's component on
     * each use, so it follows the app that Robolectric builds for this test. The `!!` fails if
     * that component was never built.
     */
    private val cart get() = Host.app.applicationComponent()!!.cartRepository()

    /**
     * A cart line carrying only the product id, with every other field null, zero, false or empty.
     * The title on screen (for example "Margherita" for 101 in j14) therefore comes from the
     * server's reply, not from here.
     */
    private fun line(id: Int) =
        CartItem(id, null, null, null, 0.0, null, null, 0.0, true, 1.0, 1.0, false, null, null, emptyList(), emptyList(), null, null, null, emptyList())

    /** A signed-in user in city 1 with [products] in the cart, put there through the app's cart repository. */
    private fun cartWith(vararg products: Int) {
        // Signing in comes first, because the repository calls below go to the server as that
        // user.
        Host.signIn()
        // The city is set before the lines are replaced. `blockingGet` makes each step finish
        // before the next one starts.
        cart.setCity(1).blockingGet()
        // The `false` flag is passed the same way in every test here.
        cart.replaceCartItems(products.map { line(it) }, false).blockingGet()
    }

    /** Starts the app as a returning user (the tutorial seen) and opens the cart through the app's router. */
    private fun openCart(): Pair<MainActivity, CartDeliveryFragment> {
        // `commit` writes the tutorial flag synchronously, so the start that follows already reads
        // it and opens as a returning user.
        Host.app.getSharedPreferences("app_cache", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit()
        val activity = Host.start()
        // Routing before the start's cart refresh has gone out could open the cart before the app
        // holds it.
        Host.waitFor { Host.app.server.requests().contains("GET /cart?need_update=true") }
        activity.router.navigateTo(ScreenRouter.openCartDelivery())
        return activity to Host.awaitScreen<CartDeliveryFragment>(activity)
    }

    /** Types [code] into the cart's bonuses and promo codes panel and submits it; returns the panel. */
    private fun submitPromoCode(cart: CartDeliveryFragment, code: String): BonusesAndPromocodesFragment {
        // `waitFor` polls until the lookup returns non-null, then hands back the fragment. The
        // panel lives in the cart's child fragment manager, so the activity's manager would not
        // find it.
        val panel = Host.waitFor { Host.shown(cart.childFragmentManager, BonusesAndPromocodesFragment::class.java) }
        panel.requireView().findViewById<EditText>(R.id.promoEdit).setText(code)
        panel.requireView().findViewById<View>(R.id.submitButton).performClick()
        return panel
    }

    /**
     * Reads the cart afresh from the server rather than from the screen. It returns null when the
     * product has no line, which j19 uses to prove that the cart was empty.
     */
    private fun serverQuantity(id: Int): Double? =
        Host.app.applicationComponent()!!.cartRepository().updateCart(null).blockingGet().items.firstOrNull { it.id == id }?.quantity

    @Test
    fun j14_cartShowsItsLinesAndThePlusButtonRaisesTheQuantity() {
        cartWith(101)
        val (_, fragment) = openCart()
        // The cart holds a single line (101), so the row taken here is that line's row.
        val row = row(fragment.requireView().findViewById(R.id.cartRecycler))
        assertEquals("Margherita", row.findViewById<TextView>(R.id.productTitle).text.toString())
        row.findViewById<View>(R.id.plusButton).performClick()
        Host.waitFor { Host.app.server.requests().contains("POST /cart/product") }
        // The seeded quantity 1.0 plus one tap gives exactly 2.0, hence the delta 0.0.
        assertEquals(2.0, serverQuantity(101)!!, 0.0)
        assertTrue(Host.app.server.requests().contains("GET /menu/recommendedProducts"))
    }

    @Test
    fun j15_extrasBeyondTheFreeAllowanceAreChargedAndSaved() {
        cartWith(201)
        val (_, fragment) = openCart()
        // `takeIf { it.isShown }` keeps the result null until the card is visible, so the click
        // only lands on a shown card.
        Host.waitFor { fragment.requireView().findViewById<View>(R.id.additionalCard).takeIf { it.isShown } }.performClick()
        val extras = Host.waitFor { Host.shown(fragment.childFragmentManager, CartAdditionalDialog::class.java) }
        // The extras list is nested: the first row is a group, and the group's own recycler holds
        // the products, the first of which is soy sauce.
        val group = row(extras.requireView().findViewById(R.id.recycler))
        val soy = row(group.findViewById(R.id.recycler_additional))
        assertEquals("Soy sauce", soy.findViewById<TextView>(R.id.title).text.toString())
        val add = extras.requireView().findViewById<GoulashButton>(R.id.btn_add)
        soy.findViewById<View>(R.id.increment).performClick()
        // After one increment the count is 1, still within the free allowance, so the add button's
        // text must not yet contain 30.
        Host.waitFor { soy.findViewById<TextView>(R.id.quantity).text.toString() == "1" }
        assertTrue(add.text.toString(), !add.text.contains("30"))
        soy.findViewById<View>(R.id.increment).performClick()
        // The second soy sauce goes beyond the allowance, and the charge of 30 appears on the
        // button.
        Host.waitFor { add.text.contains("30") }
        add.performClick()
        Host.waitFor { Host.app.server.requests().contains("POST /cart/additionalProducts") }
        val saved = cart.updateCart(null).blockingGet()
        // Count and cost are compared as one pair: product 601 saved with count 2, and the cart's
        // extras cost 30f.
        assertEquals(2 to 30f, saved.additionalProducts!!.single().products.first { it.id == 601 }.count to saved.additionalProductsCost)
        // Saving also closes the extras dialog.
        Host.waitFor { Host.shown(fragment.childFragmentManager, CartAdditionalDialog::class.java) == null }
    }

    @Test
    fun j16_aGiftPromoCodeOpensTheGiftChoiceAndTheChosenGiftGoesToTheCart() {
        cartWith(101)
        val (_, fragment) = openCart()
        val panel = submitPromoCode(fragment, "DRINKS2")
        // The gift choice opens from the promo panel, so it sits in the panel's child fragment
        // manager, not the cart's.
        val gifts = Host.waitFor { Host.shown(panel.childFragmentManager, PromoEventDialog::class.java) }
        val cola = row(gifts.requireView().findViewById(R.id.rv_products))
        cola.findViewById<View>(R.id.btnPlus).performClick()
        Host.waitFor { cola.findViewById<TextView>(R.id.count).text.toString() == "1" }
        gifts.requireView().findViewById<View>(R.id.select_button).performClick()
        Host.waitFor { Host.app.server.requests().contains("POST /cart/giftsAll") }
        // Re-reads the cart until some gift of the first promo event has a count above 0, because
        // the gift is saved after the request is logged.
        val chosen = Host.waitFor { cart.updateCart(null).blockingGet().promoEvents.firstOrNull()?.gifts?.products?.firstOrNull { it.count > 0 } }
        // The chosen gift must be product 301 with count 1.
        assertEquals(301 to 1, chosen.id to chosen.count)
        Host.waitFor { Host.shown(panel.childFragmentManager, PromoEventDialog::class.java) == null }
    }

    @Test
    fun j17_aPromoCodeTypedInThePanelDiscountsTheCart() {
        cartWith(101)
        val (_, fragment) = openCart()
        submitPromoCode(fragment, "HELLO10")
        Host.waitFor { Host.app.server.requests().contains("POST /cart/promocode") }
        // `takeIf` returns null until the total contains "405", so `waitFor` keeps polling. The
        // assertion then shows the text if it fails.
        val total = Host.waitFor { fragment.requireView().findViewById<TextView>(R.id.paymentAmount).text.toString().takeIf { it.contains("405") } }
        assertTrue(total, total.contains("405"))
        // the applied code's row: its title above its description, apart
        val promo = row(fragment.requireView().findViewById(R.id.promocodes_list))
        val title = promo.findViewById<TextView>(R.id.tv_title)
        assertEquals("10% off", title.text.toString())
        // The title's bottom edge must sit at or above the description's top edge, meaning the two
        // are stacked and not overlapping.
        assertTrue(title.bottom <= promo.findViewById<TextView>(R.id.tv_description).top)
    }

    @Test
    fun j17_anUnknownPromoCodeShowsTheServersError() {
        cartWith(101)
        val (activity, fragment) = openCart()
        submitPromoCode(fragment, "NOPE")
        Host.waitFor { Host.app.server.requests().contains("POST /cart/promocode") }
        // `texts` walks the whole window, so the server's error message is found wherever the app
        // shows it.
        Host.waitFor { texts(activity.window.decorView).any { it.contains("Promo code NOPE does not exist") } }
    }

    @Test
    fun j18_tappingTheDeliveryLevelOpensTheDeliveryTerms() {
        cartWith(101)
        val (_, fragment) = openCart()
        // Taps the first delivery-terms row.
        row(fragment.requireView().findViewById(R.id.rv_delivery_terms)).performClick()
        Host.waitFor { Host.shown(fragment.childFragmentManager, DeliveryTermsDialog::class.java) }
    }

    @Test
    fun j19_repeatingAnOrderFromTheHistoryPutsItsDishesBackInTheCart() {
        Host.signIn()
        // Gives the cart a pickup point (11) through the repository, set up the same way as in
        // `CatalogJobsTest`, so that an order can be submitted.
        cart.getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        cart.replaceCartItems(listOf(line(301)), false).blockingGet()
        // Submits a cash order built from the single line for product 301.
        cart.submitOrder(null, PaymentMethods.PaymentMethod.CASH, 0, null, null).blockingGet()
        val orderId = Host.app.server.orderIds().first()
        // Moves that order three steps along on the server.
        repeat(3) { Host.app.server.advanceOrder(orderId) }
        // After `applySavedOptions` the cart holds no line for 301, so the later quantity of 1.0
        // can only come from the repeat.
        cart.applySavedOptions(false, false).blockingGet()
        assertEquals(null, serverQuantity(301))

        Host.app.getSharedPreferences("app_cache", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit()
        val activity = Host.start()
        Host.waitFor { Host.app.server.requests().contains("GET /cart?need_update=true") }
        // the history flow (no ScreenRouter member opens it yet)
        activity.router.navigateTo(FragmentScreen { HistoryFlowFragment.newInstance(null, false) })
        val history = Host.awaitScreen<OrdersHistoryFragment>(activity)
        val order = row(history.requireView().findViewById(R.id.orders_history_recycler_view))
        order.findViewById<View>(R.id.button_repeat_order).performClick()
        // The repeat dialog is a child of the history fragment.
        val dialog = Host.waitFor { Host.shown(history.childFragmentManager, RepeatOrderDialog::class.java) }
        dialog.requireView().findViewById<View>(R.id.dialog_submit).performClick()
        Host.waitFor { Host.app.server.requests().contains("POST /cart/repeatLastOrder") }
        // The repeated order puts back its one dish, with quantity 1.0.
        assertEquals(1.0, serverQuantity(301)!!, 0.0)
    }
}
