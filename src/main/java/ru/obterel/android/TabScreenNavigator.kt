/*
 * Cicerone navigator for the tab screens that places fragments in R.id.fragment_container, passing
 * the router and fragment manager to NavigatorImpl. The activity must be non-null, because the !!
 * throws NullPointerException during construction otherwise.
 */
package ru.obterel.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.resources.NavigatorImpl
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TabScreenNavigator internal constructor(
    router: Router,
    activity: FragmentActivity?,
    fragmentManager: FragmentManager
) : NavigatorImpl(activity!!, router, R.id.fragment_container, fragmentManager) {
    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // The base setup runs first, so the screen-specific handling below acts on an already
        // configured transaction.
        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
        if (screen.clearContainer) {
            when (nextFragment) {
            }
        }
    }
}
