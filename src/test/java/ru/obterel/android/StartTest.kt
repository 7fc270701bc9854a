package ru.obterel.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
