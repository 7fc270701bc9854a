/*
 * Navigator built on AppNavigator that bounces back and exit to a parent router when one is given, releases
 * media playback before each command and adds custom animations to some fragment transactions.
 */
package app.resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.media.MediaPlayback
import app.ui.base.BaseFragment
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

open class NavigatorImpl(
        activity: FragmentActivity,
        private val parentRouter: Router?,
        containerId: Int,
        fragmentManager: FragmentManager = activity.supportFragmentManager,
        fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : AppNavigator(activity, containerId, fragmentManager, fragmentFactory) {

    /**
     * Always calls n().g0() first; if parentRouter was given, the exit goes to parentRouter.e(),
     * and otherwise to the base class.
     */
    override fun b() {
        n().g0()
        if (parentRouter != null) {
            parentRouter.e()
        } else {
            super.b()
        }
    }

    override fun c(command: Command) {
        // Releases playback for m() before every command, so nothing started on the current screen
        // keeps playing through the transition.
        MediaPlayback.release(m())
        super.c(command)
    }

    override fun p(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
    ) {
        super.p(screen, fragmentTransaction, currentFragment, nextFragment)

        // The custom animations are set only when a current fragment exists and is not a
        // BaseFragment, and they are set after super.p has finished with the transaction.
        if (currentFragment != null && currentFragment !is BaseFragment) {
            fragmentTransaction.setCustomAnimations(
                    2130772045,
                    2130772019,
                    2130772017,
                    2130772048
            )
        }
    }
}
