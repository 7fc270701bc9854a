/*
 * Serves the prebuilt page fragments in list order, so the page count and positions follow the
 * list the caller hands in.
 */
package onboarding

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class OnboardingAdapter(fm: FragmentManager, private val fragments: List<OnboardingPageFragment>) : FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
}
