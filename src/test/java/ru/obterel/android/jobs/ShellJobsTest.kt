package ru.obterel.android.jobs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import brivono.LoginType
import onboarding.TutorialFlowFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.Host
import ru.obterel.android.Host.texts
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.login.LoginFromCartFragment

@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    @Test
    fun j03_mainTabsOpenAndTheBurgerMenuShowsTheBackendsLinks() {
        val activity = Host.startSignedIn()
        // Once the delivery is set up the app opens the main screen through its router.
        activity.router.navigateTo(ScreenRouter.openMainActivity())
        val tabs = Host.awaitScreen<MainTabsFragment>(activity)
        tabs.openMenu()
        val links = tabs.requireView().findViewById<View>(R.id.rvSubNavigation)
        Host.waitFor { texts(links).contains("Vacancies") }
        assertTrue(Host.app.server.requests().contains("GET /info/getSidebarMenuMobile"))
    }

    @Test
    fun j04_anApiErrorIsShownToTheUser() {
        val activity = Host.start()
        Host.awaitScreen<LoginFromCartFragment>(activity)
        val phone = "79000000055"
        val users = Host.app.applicationComponent()!!.userRepository()
        users.sendCode(phone, LoginType.SMS).blockingGet()
        val error = runCatching { users.confirmLogin(phone, "0000", null).blockingGet() }.exceptionOrNull()!!
        activity.showError(error)
        val shown = Host.waitFor { texts(activity.window.decorView).firstOrNull { it == error.message } }
        assertTrue(shown.isNotEmpty())
    }

    @Test
    fun j05_aFreshInstallShowsTheTutorialAndThenTheLogin() {
        val seen = mutableListOf<String>()
        Host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                (a as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { seen += f.javaClass.simpleName }
                }, true)
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        val activity = Host.start()
        // The stories run out (or are skipped) and the tutorial leaves for the login.
        Host.waitFor {
            Host.shown(activity.supportFragmentManager, TutorialFlowFragment::class.java)
                ?.requireView()?.findViewById<View>(R.id.skip)?.performClick()
            Host.shown(activity.supportFragmentManager, LoginFromCartFragment::class.java)
        }
        assertTrue(seen.toString(), seen.contains("TutorialFlowFragment"))
        assertTrue(AppCache(Host.app).isTutorialShown)
    }
}
