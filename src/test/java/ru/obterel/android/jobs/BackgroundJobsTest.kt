package ru.obterel.android.jobs

import analytics.Analytics
import analytics.AnalyticsUtility
import app.cache.network.NetworkModule
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import ru.obterel.android.Host
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.firebase.FireBaseMessagingService

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val server get() = Host.app.server
    private val credentials get() = Host.app.applicationComponent()!!.credentialStore()

    /** The FCM token that Google Play services gave this device earlier, where Firebase Messaging keeps it. */
    private fun deviceHasFcmToken(token: String) {
        val key = "|T|" + Host.app.getString(R.string.gcm_defaultSenderId) + "|*"
        val json = """{"token":"$token","appVersion":"1","timestamp":${System.currentTimeMillis()}}"""
        Host.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString(key, json).commit()
        java.io.File(Host.app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        // Firebase Messaging holds its store in a static, which would outlive an earlier test's app.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }

    /** The device's network comes up: the connectivity service tells the registered callbacks, as Android does. */
    private fun networkComesUp() {
        val connectivity = Host.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
        ).forEach { shadowOf(capabilities).addCapability(it) }
        val network = connectivity.activeNetwork!!
        // WorkManager registers one shared callback per process (a static one, which outlives an earlier test's app).
        val workManagers = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback").getField("INSTANCE").apply { isAccessible = true }.get(null)
        (shadowOf(connectivity).networkCallbacks + workManagers as ConnectivityManager.NetworkCallback).distinct().forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
            it.onBlockedStatusChanged(network, false)
        }
    }

    /** A signed-in user who has seen the tutorial opens the main tabs and their burger menu. */
    private fun openMenu(): MainTabsFragment {
        val activity = Host.startSignedIn()
        activity.router.navigateTo(ScreenRouter.openMainActivity())
        return Host.awaitScreen<MainTabsFragment>(activity).also { it.openMenu() }
    }

    // J44: a push arrives: it is shown as a notification and reported to the backend under the signed-in user's id
    // (the push itself names no user).
    @Test
    fun j44_aPushIsShownAndReported() {
        Host.signIn()
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Your order"); putString("body", "is on its way")
            putString("message_id", "m1")
        }))
        val notifications = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, notifications.allNotifications.size)
        Host.waitFor { server.requests().contains("POST /user/pushReceived") }
    }

    // J44: the app started offline enqueued the token worker; once the user is in and the network is up, the
    // worker sends the device's FCM token to user/push.
    @Test
    fun j44_theAppsTokenWorkerSendsThePushTokenOnceTheNetworkIsUp() {
        deviceHasFcmToken("fcm-token-1")
        Host.signIn()
        assertTrue(server.requests().none { it == "POST /user/push" })
        networkComesUp()
        Host.waitFor { server.requests().contains("POST /user/push") }
        assertEquals("fcm-token-1", credentials.getPushToken())
    }

    // J45: the login screen is reported to the analytics fan-out (the Firebase and AppMetrica trackers, then a
    // reporter of the test's) when shown, and the time spent on it when the user leaves it.
    @Test
    fun j45_theLoginScreenAndTheTimeSpentOnItReachTheTrackers() {
        val seen = mutableListOf<String>()
        val reporter = object : Analytics by AnalyticsUtility(emptyList()) {
            override fun reportShowScreen(screenName: String?, sourceScreenName: String?) { seen += "show $screenName" }
            override fun reportScreenTime(screenName: String?, screenTime: Long) { seen += "time $screenName $screenTime" }
        }
        Host.app.analyticsUtility = AnalyticsUtility(listOf(Host.app.analyticsUtility, reporter))
        val activity = Host.start()
        val login = Host.awaitScreen<LoginFromCartFragment>(activity)
        login.requireView().findViewById<View>(R.id.reg_personal_check_text).performClick()
        Host.awaitScreen<AgreementFragment>(activity)
        val name = LoginFromCartFragment::class.java.canonicalName
        assertTrue(seen.toString(), seen.contains("show $name"))
        assertTrue(seen.toString(), seen.any { it.startsWith("time $name ") })
    }

    // J46: a server failure (500) of a call the app makes is reported to the log server (mobile-log), with the
    // signed-in user's id.
    @Test
    fun j46_aServerFailureIsReportedToTheLogServer() {
        Host.signIn("79000000001")
        server.failNext("info/settings")
        Host.start()
        val log = Host.waitFor { server.mobileLogs().firstOrNull() }
        assertEquals("error", log.get("level").asString)
        assertTrue(log.get("message").asString.contains("/info/settings"))
        assertEquals("1", log.get("uuid").asString)
    }

    // J47: tapping the company card makes the user a tester; the tester menu's host dialog offers backend presets,
    // and saving one changes the host setting (the app then restarts, which is kept from ending the test JVM).
    @Test
    fun j47_testerMenuSavesTheChosenBackendPreset() {
        val company = openMenu().requireView().findViewById<View>(R.id.company)
        repeat(6) { company.performClick() }
        assertEquals("You’re a tester now!", ShadowToast.getTextOfLatestToast())
        company.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnChangeHost)!!.performClick()
        val hosts = ShadowDialog.getLatestDialog() as AlertDialog
        val input = hosts.findViewById<AutoCompleteTextView>(R.id.edtHost)!!
        input.setText(input.adapter.getItem(3).toString())
        assertEquals("https://dev.backend.example/api/", hosts.findViewById<TextView>(R.id.tvHost)!!.text.toString())
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit($status)")
        })
        try {
            hosts.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            System.setSecurityManager(previous)
        }
        assertEquals("dev", credentials.getHost())
        // the production build then talks to the address that the menu showed
        val own = NetworkModule.apiUrl
        NetworkModule.apiUrl = "https://shop.example/api/"
        try {
            assertEquals("https://dev.backend.example/api/", NetworkModule.apiUrl(credentials))
        } finally {
            NetworkModule.apiUrl = own
        }
    }

    // J48: Glide loads an image from the stand-in through the app's own OkHttp client (OkHttpLibraryModule).
    @Test
    fun j48_glideLoadsAnImageThroughTheAppsClient() {
        val activity = Host.start()
        val url = server.baseUrl + "images/101.png"
        val image = ImageView(activity)
        Glide.with(activity).load(url).override(4, 4).into(image)
        Host.waitFor { image.drawable }
        assertTrue(server.requests().contains("GET /images/101.png"))
        assertTrue(Glide.get(activity).registry.getModelLoaders(GlideUrl(url)).first() is OkHttpUrlLoader)
    }
}
