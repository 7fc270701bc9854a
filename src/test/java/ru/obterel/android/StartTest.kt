package ru.obterel.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.login.LoginFromCartFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theLauncherReadsTheSettingsAndSendsAGuestToTheLogin() {
        val activity = Host.start()
        Host.awaitScreen<LoginFromCartFragment>(activity)
        assertTrue(Host.app.server.requests().contains("GET /info/settings"))
    }
}
