package ru.obterel.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model2.Address
import app.model2.CartItem
import app.model2.PaymentMethods
import app.model2.ValidationAction
import brivono.LoginType
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import org.robolectric.Shadows.shadowOf

/** Drives the app as its host would: the main thread's queue is run while background work goes on. */
object Host {

    val app: TestObterelApplication get() = ApplicationProvider.getApplicationContext()

    /** Signs [phone] in through the app's own user repository with the code that the stand-in sent by SMS. */
    fun signIn(phone: String = "79000000077") {
        val users = app.applicationComponent()!!.userRepository()
        users.sendCode(phone, LoginType.SMS).blockingGet()
        users.confirmLogin(phone, app.server.lastSmsCode(phone), null).blockingGet()
    }

    /** Starts the launcher activity, as the launcher icon does. */
    fun start(): MainActivity {
        var activity: MainActivity? = null
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        return activity!!
    }

    /** A returning user (the tutorial seen on an earlier start) signs in and starts the app, which asks for the delivery. */
    fun startSignedIn(): MainActivity {
        AppCache(app).markTutorialShown()
        signIn()
        val activity = start()
        awaitScreen<SelectDeliveryFlowFragment>(activity)
        return activity
    }

    /** Places an order of one pizza (pickup, or delivery to 1 Main Street) through the app's own cart repository; returns its id. */
    fun placeOrder(delivery: Boolean = false): Int {
        val cart = app.applicationComponent()!!.cartRepository()
        val pizza = CartItem(102, null, null, null, 550.0, null, null, 550.0, true, 1.0, 1.0, false, null, null,
            emptyList(), emptyList(), null, null, null, emptyList())
        cart.replaceCartItems(listOf(pizza), true).blockingGet()
        if (delivery) cart.getDeliveryInfo(1, true, Address(cityId = 1, city = "Northtown", street = "Main Street", house = "1", lat = 55.75, lng = 37.65),
            false, null, false, ValidationAction.FAIL).blockingGet()
        else cart.getDeliveryInfo(1, false, null, true, 11, false, ValidationAction.FAIL).blockingGet()
        cart.submitOrder(null, PaymentMethods.PaymentMethod.CASH, 0, null, null).blockingGet()
        return app.server.orderIds().last()
    }

    /** An order placed and delivered: moved through its statuses to the last. */
    fun finishedOrder(): Int = placeOrder().also { id -> repeat(3) { app.server.advanceOrder(id) } }

    /** The texts of every TextView in [view]'s tree, in the order they are laid out. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] at [position], once it is laid out. */
    fun row(list: RecyclerView, position: Int = 0): View =
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }

    /**
     * Runs the main thread, its clock moving on in steps of 100 ms so that animations and delays
     * run out, until [what] gives a value (not null, not false), or fails after [timeoutMs].
     */
    fun <T : Any> waitFor(timeoutMs: Long = 30_000, what: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val value = what()
            if (value != null && value != false) return value
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Runs the main thread, as [waitFor] does, for [ms] of wall time: for work that leaves nothing to wait on. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() > end }
    }

    /** The resumed fragment of type [type] anywhere in [manager]'s tree, if any. */
    fun <F : Fragment> shown(manager: FragmentManager, type: Class<F>): F? =
        manager.fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && f.isResumed) type.cast(f)
            else if (f.isAdded) shown(f.childFragmentManager, type) else null
        }

    /** Waits until a fragment of type [F] is shown in [activity]. */
    inline fun <reified F : Fragment> awaitScreen(activity: MainActivity): F =
        waitFor { shown(activity.supportFragmentManager, F::class.java) }
}
