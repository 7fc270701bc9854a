/*
 * Robolectric tests that drive checkout through the app's real screens against the app's test
 * server. Each test first builds a cart through the app's cart repository, either with
 * pickupCartWith or by hand. It then opens the checkout with openCheckout, picks a payment row
 * with choosePayment, calls typeEmail for non-cash rows, and submits. Results are read back from
 * Host.app.server: recorded requests, order ids and the change asked for. All steps share
 * Host.app, so the cart must be built before the app is started.
 */
package ru.obterel.android.jobs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.Address
import app.model2.CartItem
import app.model2.ValidationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.Host
import ru.obterel.android.Host.row
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.dialog.StopListDialog
import ru.obterel.android.view.component.design_system.GoulashInputLayout

@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {

    /**
     * A getter, so each use asks Host.app for its current component instead of keeping one
     * captured when the test instance was created.
     */
    private val cart get() = Host.app.applicationComponent()!!.cartRepository()

    /**
     * Only the product id changes between lines; every other constructor argument is the same
     * fixed value for all lines.
     */
    private fun line(id: Int) =
        CartItem(id, null, null, null, 0.0, null, null, 0.0, true, 1.0, 1.0, false, null, null, emptyList(), emptyList(), null, null, null, emptyList())

    /** A signed-in user with [products] in the cart for pickup at restaurant 11, set through the app's cart repository. */
    private fun pickupCartWith(vararg products: Int, phone: String = "79000000077") {
        Host.signIn(phone)
        cart.getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.CHECK).blockingGet()
        products.forEach { cart.addItemWithComments(line(it), emptyList()).blockingGet() }
        // The repository calls have already returned, but the test waits until the server counts
        // one line per product before opening any screen.
        Host.waitFor { Host.app.server.cartLines() == products.size }
    }

    /** Starts the app (tutorial seen), opens the cart through the app's router and taps "next" to reach the checkout. */
    private fun openCheckout(): Pair<MainActivity, CartConfirmationFragment> {
        // commit writes synchronously, so the flag is stored before Host.start launches the
        // activity that reads it.
        Host.app.getSharedPreferences("app_cache", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit()
        val activity = Host.start()
        // Waits for the app's own cart refresh to reach the server before navigating, so the cart
        // screen opens after that request.
        Host.waitFor { Host.app.server.requests().contains("GET /cart?need_update=true") }
        activity.router.navigateTo(ScreenRouter.openCartDelivery())
        val cartScreen = Host.awaitScreen<CartDeliveryFragment>(activity)
        // takeIf yields null until the button is both shown and enabled, so the wait keeps going
        // until then and the click goes to the view it returns.
        Host.waitFor { cartScreen.requireView().findViewById<View>(R.id.nextLayout)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        return activity to Host.awaitScreen<CartConfirmationFragment>(activity)
    }

    /** Opens the payment sheet from the checkout and picks the payment type at [position]. */
    private fun choosePayment(checkout: CartConfirmationFragment, position: Int): CartPaymentFragment {
        checkout.requireView().findViewById<View>(R.id.paymentSelection).performClick()
        // The payment sheet is a child of the checkout fragment, so it is looked up in the
        // checkout's childFragmentManager, not the activity's.
        val sheet = Host.waitFor { Host.shown(checkout.childFragmentManager, CartPaymentFragment::class.java) }
        row(sheet.requireView().findViewById(R.id.recycler), position).performClick()
        return sheet
    }

    private fun input(parent: View, id: Int) = parent.findViewById<GoulashInputLayout>(id)

    /** Types the receipt e-mail, which every payment but cash asks for, once the checkout shows its field. */
    private fun typeEmail(checkout: CartConfirmationFragment) =
        Host.waitFor { input(checkout.requireView(), R.id.emailET).takeIf { it.isShown } }.setText("me@example.com")

    /**
     * Waits for submit to become enabled before clicking it; tests call this again after a dialog
     * closes.
     */
    private fun submit(checkout: CartConfirmationFragment) =
        Host.waitFor { checkout.requireView().findViewById<View>(R.id.submit).takeIf { it.isEnabled } }.performClick()

    @Test
    fun j20_placesAPickupOrderPaidInCash() {
        pickupCartWith(101)
        val (activity, checkout) = openCheckout()
        // Row 0 is the cash row, as the label check below shows.
        choosePayment(checkout, 0)
        Host.waitFor { checkout.requireView().findViewById<TextView>(R.id.paymentSelection).text.toString() == "Cash to the courier" }
        submit(checkout)
        Host.waitFor { Host.app.server.requests().contains("POST /cart/send") }
        Host.awaitScreen<OrderFragmentRemake>(activity)
        // Exactly one order on the server proves that one tap of submit placed one order.
        assertEquals(1, Host.app.server.orderIds().size)
    }

    @Test
    fun j13_aChangedIngredientIsApprovedBeforeTheOrderIsPlaced() {
        pickupCartWith(101)
        // The server changes ingredient 7 of product 101, so the first submit meets the stop-list
        // dialog instead of placing an order.
        Host.app.server.changeIngredient(101, 7, "Mozzarella is now cheddar")
        val (activity, checkout) = openCheckout()
        choosePayment(checkout, 0)
        submit(checkout)
        val sheet = Host.waitFor { Host.shown(checkout.childFragmentManager, StopListDialog::class.java) }
        Host.waitFor { sheet.view?.findViewById<TextView>(R.id.stop_list_message)?.text?.toString() == "Mozzarella is now cheddar" }
        sheet.requireView().findViewById<View>(R.id.confirm).performClick()
        Host.waitFor { !sheet.isAdded }
        // Confirming the change only closes the dialog; no order exists until submit is tapped a
        // second time.
        assertTrue(Host.app.server.orderIds().isEmpty())
        submit(checkout)
        Host.awaitScreen<OrderFragmentRemake>(activity)
        assertEquals(1, Host.app.server.orderIds().size)
    }

    @Test
    fun j21_cashToTheCourierAsksWhichBanknoteToChange() {
        Host.signIn()
        val address = Address(cityId = 1, city = "Northtown", street = "Main Street", house = "1", lat = 55.71, lng = 37.61, flat = "5")
        // Unlike pickupCartWith, this cart is set up for delivery to an address, which is the case
        // where cash brings up the change dialog.
        cart.getDeliveryInfo(1, true, address, false, null, false, ValidationAction.CHECK).blockingGet()
        cart.addItemWithComments(line(102), emptyList()).blockingGet()
        Host.waitFor { Host.app.server.cartLines() == 1 }
        val (_, checkout) = openCheckout()
        choosePayment(checkout, 0)
        val change = Host.waitFor { Host.shown(checkout.childFragmentManager, CartChangeRedesignDialog::class.java) }
        val notes = change.requireView().findViewById<ViewGroup>(R.id.change_group)
        // The banknote buttons are the TextView children of change_group, and the one labelled
        // 1000 is tapped.
        Host.waitFor { (0 until notes.childCount).map { notes.getChildAt(it) as TextView }.firstOrNull { it.text.toString() == "1000" } }.performClick()
        Host.waitFor { checkout.requireView().findViewById<TextView>(R.id.paymentSelection).text.toString() == "Cash to the courier" }
        submit(checkout)
        val order = Host.waitFor { Host.app.server.orderIds().firstOrNull() }
        // The change recorded for the placed order must equal the banknote tapped, 1000.
        assertEquals(1000, Host.app.server.changeFrom(order))
    }

    @Test
    fun j21_theUsersCompensationIsOfferedAndLowersTheTotal() {
        // This phone number is the user the server offers the compensation to.
        pickupCartWith(101, phone = "79000000001")
        val (_, checkout) = openCheckout()
        val total = checkout.requireView().findViewById<TextView>(R.id.totalAmountNew)
        // Keeps only the digits of the total, so any spaces or currency sign drop out and totals
        // compare as plain strings such as "450".
        fun sum() = total.text.filter { it.isDigit() }.toString()
        // The total is 450 before any compensation, and the checkout's own compensations request
        // must already have been sent.
        Host.waitFor { sum() == "450" && Host.app.server.requests().contains("POST /cart/compensations") }
        // the checkout's own cart/compensations (none chosen) answers before the user picks one
        Host.idle(1_000)
        Host.waitFor { checkout.requireView().findViewById<View>(R.id.cartPayByCompensation).takeIf { it.isShown } }.performClick()
        val sheet = Host.waitFor { Host.shown(checkout.childFragmentManager, CompensationDialog::class.java) }
        val choices = sheet.requireView().findViewById<RadioGroup>(R.id.compensationRadio)
        val offered = Host.waitFor { (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }.firstOrNull { it.text.startsWith("SORRY100") } }
        // The offer is listed but not preselected; the user has to pick it.
        assertFalse(offered.isChecked)
        offered.performClick()
        Host.waitFor { !sheet.isAdded }
        // Waits until the total moves off 450, then expects 350: the SORRY100 choice lowers the
        // total by 100, from 450 to 350.
        assertEquals("350", Host.waitFor { sum().takeIf { it != "450" } })
    }

    @Test
    fun j22_aNewCardGoesToTheBanksPageAndLeavingItPlacesNoOrder() {
        pickupCartWith(101)
        val (activity, checkout) = openCheckout()
        // Row 1 leads, after submit, to the card form; typeEmail is needed because only cash skips
        // the receipt e-mail.
        choosePayment(checkout, 1)
        typeEmail(checkout)
        submit(checkout)
        val form = Host.waitFor { Host.shown(checkout.childFragmentManager, ChooseCardFragment::class.java) }.requireView()
        input(form, R.id.numberLayout).setText("4242 4242 4242 4242")
        input(form, R.id.nameLayout).setText("IVAN PETROV")
        input(form, R.id.expiryLayout).setText("1230")
        input(form, R.id.cvvLayout).setText("123")
        form.findViewById<View>(R.id.payButton).performClick()
        // Paying with a new card starts PaymentActivity for a result, carrying the bank page URL,
        // rather than placing the order directly.
        val page = Host.waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(PaymentActivity::class.java.name, page.intent.component?.className)
        assertTrue(page.intent.getStringExtra(PaymentActivity.EXTRA_URL)!!.contains("/pay/"))
        // Feeds back the cancelled-by-user result as if the user left the bank page; the checkout
        // must come back to resumed with no order on the server.
        shadowOf(activity).receiveResult(page.intent, PaymentActivity.RESULT_CANCELLED_BY_USER, null)
        Host.waitFor { checkout.isResumed }
        assertEquals(emptyList<Int>(), Host.app.server.orderIds())
    }

    @Test
    fun j23_sbpListsTheBanksAndAChosenBankOpensItsApp() {
        pickupCartWith(101)
        val (activity, checkout) = openCheckout()
        // Row 2 opens the bank list after submit.
        choosePayment(checkout, 2)
        typeEmail(checkout)
        submit(checkout)
        val banks = Host.waitFor { Host.shown(checkout.childFragmentManager, SbpPaymentDialog::class.java) }
        val first = row(banks.requireView().findViewById(R.id.recycler))
        assertEquals("Bank One", first.findViewById<TextView>(R.id.title_bank).text.toString())
        first.performClick()
        val page = Host.waitFor { shadowOf(activity).nextStartedActivityForResult }
        // Tapping a bank starts an activity whose intent URL uses that bank's app scheme rather
        // than a web page.
        assertTrue(page.intent.getStringExtra(PaymentActivity.EXTRA_INTENT_URL)!!.startsWith("bankone100000000001://qr.nspk.ru/"))
    }
}
