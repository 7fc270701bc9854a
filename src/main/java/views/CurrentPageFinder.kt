package views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * Finds the fragment a ViewPager2 shows now: FragmentStateAdapter adds each page's fragment to the
 * host's fragment manager under the tag "f" and the page's item id.
 */
object CurrentPageFinder {

    fun find(viewPager: ViewPager2, fragmentManager: FragmentManager): Fragment? {
        val adapter = viewPager.adapter ?: return null
        if (viewPager.currentItem !in 0 until adapter.itemCount) return null
        return fragmentManager.findFragmentByTag("f" + adapter.getItemId(viewPager.currentItem))
    }
}
