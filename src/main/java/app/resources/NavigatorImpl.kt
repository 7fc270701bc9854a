/*
 * Navigator built on AppNavigator that bounces back and exit to a parent router when one is given, hides
 * the keyboard before each command and adds custom animations to some fragment transactions.
 */
package app.resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import utils.KeyboardUtils
import app.ui.base.BaseFragment
import ru.obterel.android.R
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
     * Always runs the pending transactions first; if parentRouter was given, the exit goes to parentRouter.exit(),
     * and otherwise to the base class.
     */
    override fun activityBack() {
        fragmentManager.executePendingTransactions()
        if (parentRouter != null) {
            parentRouter.exit()
        } else {
            super.activityBack()
        }
    }

    override fun applyCommand(command: Command) {
        // Hides the keyboard before every command, so nothing started on the current screen
        // stays open through the transition.
        KeyboardUtils.hide(activity)
        super.applyCommand(command)
    }

    override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
    ) {
        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)

        // The custom animations are set only when a current fragment exists and is not a
        // BaseFragment, and they are set after the base class has finished with the transaction.
        if (currentFragment != null && currentFragment !is BaseFragment) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.screen_enter,
                    R.anim.screen_exit,
                    R.anim.screen_pop_enter,
                    R.anim.screen_pop_exit
            )
        }
    }
}
