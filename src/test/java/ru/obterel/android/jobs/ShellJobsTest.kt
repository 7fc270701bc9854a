/*
 * Robolectric tests check the app's outer shell: the main tabs and their burger-menu links, how an
 * API error reaches the screen, and the tutorial shown on a fresh install before login. Each test
 * starts the app through Host and polls with Host.waitFor. The tutorial tests watch fragment
 * resumes through onFragmentResumed. They register it before Host.start, so the first activity's
 * fragments are already covered.
 */
package ru.obterel.android.jobs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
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
        // The links live in the burger menu, so the menu is opened before the list is read.
        tabs.openMenu()
        val links = tabs.requireView().findViewById<View>(R.id.rvSubNavigation)
        // The sidebar links come from the backend, so the label is waited for before the request
        // log is checked.
        Host.waitFor { texts(links).contains("Vacancies") }
        assertTrue(Host.app.server.requests().contains("GET /info/getSidebarMenuMobile"))
    }

    @Test
    fun j04_anApiErrorIsShownToTheUser() {
        val activity = Host.start()
        Host.awaitScreen<LoginFromCartFragment>(activity)
        val phone = "79000000055"
        val users = Host.app.applicationComponent()!!.userRepository()
        // A code is sent, then confirming with "0000" is expected to fail; !! makes the test fail
        // if the call succeeds instead.
        users.sendCode(phone, LoginType.SMS).blockingGet()
        val error = runCatching { users.confirmLogin(phone, "0000", null).blockingGet() }.exceptionOrNull()!!
        // The error is passed straight to showError, so this checks only how an error is
        // displayed, not how a screen catches it.
        activity.showError(error)
        // Any text in the window's view tree equal to the error's message counts; firstOrNull
        // keeps the wait going until it appears, and the check below rules out an empty message.
        val shown = Host.waitFor { texts(activity.window.decorView).firstOrNull { it == error.message } }
        assertTrue(shown.isNotEmpty())
    }

    @Test
    fun j05_aFreshInstallShowsTheTutorialAndThenTheLogin() {
        val seen = mutableListOf<String>()
        // Registered before the start, so the tutorial's resume is recorded too.
        onFragmentResumed { f -> seen += f.javaClass.simpleName }
        val activity = Host.start()
        // The stories run out (or are skipped) and the tutorial leaves for the login.
        Host.waitFor {
            Host.shown(activity.supportFragmentManager, TutorialFlowFragment::class.java)
                ?.requireView()?.findViewById<View>(R.id.skip)?.performClick()
            Host.shown(activity.supportFragmentManager, LoginFromCartFragment::class.java)
        }
        // The list of resumed fragments is the failure message, showing which screens came up
        // instead.
        assertTrue(seen.toString(), seen.contains("TutorialFlowFragment"))
        // The flag is persisted, so a later start skips the tutorial.
        assertTrue(AppCache(Host.app).isTutorialShown)
    }

    // J05: a press on a story pauses it, and a quick tap in the middle of the screen lets the stories run on to
    // their end, which leaves for the login. (The host runs the stories through while the app starts.)
    @Test
    fun j05_aTapInTheMiddleOfAStoryLetsTheStoriesRunOn() {
        onFragmentResumed { f ->
            if (f is TutorialFlowFragment) {
                val pager = f.requireView().findViewById<View>(R.id.view_pager)!!
                // The tap lands at half the screen width, 100 px from the top, with 10 ms between
                // down and up, a quick tap rather than a press.
                val x = f.resources.displayMetrics.widthPixels / 2f
                pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
                pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100f, 0))
            }
        }
        Host.awaitScreen<LoginFromCartFragment>(Host.start())
    }

    /** Runs [action] on each fragment that resumes in the app's activities. */
    private fun onFragmentResumed(action: (Fragment) -> Unit) {
        // Callbacks go on the Application, so each activity created afterwards gets a fragment
        // listener; the true flag makes that listener also see child fragments, such as a pager's
        // pages.
        Host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                (a as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { action(f) }
                }, true)
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }
}
