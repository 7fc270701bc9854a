package util

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainTabsFragment

/**
 * Runs [block] with the main tabs screen when the activity shows it (and does nothing otherwise),
 * so a screen above the tabs can leave work for them, such as what to open once a flow ends.
 */
fun Fragment.withMainFragment(block: MainFragmentScope.() -> Unit) {
    val mainFragment = activity?.supportFragmentManager?.fragments
        ?.firstOrNull { it is MainTabsFragment } as? MainTabsFragment
        ?: return
    MainFragmentScope(mainFragment).block()
}

class MainFragmentScope internal constructor(private val fragment: MainTabsFragment) {

    /** The tabs' own router. */
    fun getRouter(): MainRouter = MainRouter(fragment.router)
}

class MainRouter internal constructor(private val router: Router) {

    fun setResultListener(key: String, listener: ResultListener): ResultListenerHandler =
        router.setResultListener(key, listener)

    /** Opens the screen in the tabs. */
    fun showScreen(screen: Screen) {
        router.navigateTo(screen)
    }
}
