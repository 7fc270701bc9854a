/*
 * Runs the block on the fragment only when it is a MainTabsFragment; otherwise it does nothing.
 */
package app.resources

import androidx.fragment.app.Fragment
import ru.obterel.android.MainTabsFragment

internal inline fun Fragment.withMainTabs(action: MainTabsFragment.() -> Unit) {
    (this as? MainTabsFragment)?.run(action)
}
