/*
 * Hosts the launch flow. It builds a LaunchComponent through LaunchComponentFactory from the
 * activity router, the activity component and its own FragmentModule, and serves that component to
 * children through Provider.get. On a first start it makes the launch screen the root of its
 * router.
 */
package app.screen

import app.core.FragmentModule
import android.os.Bundle
import javax.inject.Provider
import app.di.LaunchComponent
import app.di.LaunchComponentFactory
import app.ui.base.BaseFragment
import javax.inject.Inject
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.ScreenRouter

class ScreenFragment : BaseFragment(), Provider<LaunchComponent> {

    companion object {
    }


    @Inject
    lateinit var router: Router
    @Inject
    lateinit var holder: NavigatorHolder

    private lateinit var presenter: LaunchComponent

    override val navigatorHolder: NavigatorHolder get() = holder

    override val parentRouter: Router get() = router

    private fun initPresenter() {
        presenter = LaunchComponentFactory.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
    }

    override fun get(): LaunchComponent = presenter
    override fun onCreate(savedInstanceState: Bundle?) {
        initPresenter()
        super.onCreate(savedInstanceState)
        // Injection here comes after super.onCreate, so router and holder stay unset until this
        // line, and reading navigatorHolder or parentRouter before it would throw.
        presenter.inject(this)
        if (savedInstanceState == null) {
            parentRouter.newRootScreen(ScreenRouter.instance.openLaunch())
        }
    }

}
