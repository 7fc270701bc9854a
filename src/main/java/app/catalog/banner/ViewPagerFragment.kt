/*
 * Finds the fragment on the pager's current page by looking up the tag "f" followed by
 * currentItem.
 */
package app.catalog.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

internal fun ViewPager2.findPagerFragment(fragmentManager: FragmentManager): Fragment? {
    return fragmentManager.findFragmentByTag("f$currentItem")
}
