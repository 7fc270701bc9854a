package ru.obterel.android

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.login.LoginFromCartFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theLauncherReadsTheSettingsAndSendsAGuestToTheLogin() {
        val activity = Host.start()
        Host.awaitScreen<LoginFromCartFragment>(activity)
        assertTrue(Host.app.server.requests().contains("GET /info/settings"))
    }

    @Test
    fun aSignedInUserWithNoRestaurantChosenIsSentToTheDeliverySetup() {
        // A returning user: the tutorial was seen on the first start (a fresh install shows it first).
        AppCache(Host.app).markTutorialShown()
        Host.signIn()
        val activity = Host.start()
        Host.awaitScreen<SelectDeliveryFlowFragment>(activity)
        assertTrue(Host.app.server.requests().contains("GET /cart?need_update=true"))
    }

    // J02's gate: info/settings says this version is locked: the launch asks for an update instead of routing on,
    // and "Update" opens the app's store page and closes the app.
    @Test
    fun aLockedVersionIsAskedToUpdate() {
        Host.app.server.lockVersion()
        val activity = Host.start()
        val dialog = Host.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(activity.getString(R.string.update_required), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitFor { activity.isFinishing }
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(Host.app.server.requests().any { it.startsWith("GET /cart") })
    }
}
