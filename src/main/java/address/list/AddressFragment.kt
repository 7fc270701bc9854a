/*
 * Hosts the saved-addresses flow. On creation it builds a DaggerFlowComponent from the activity
 * router, the activity component and a FragmentModule for itself, and injects its router and
 * navigator holder. Child screens get that component through Provider.get. On a first start it
 * makes the saved-addresses screen the root of its router.
 */
package address.list

import app.core.FragmentModule
import android.os.Bundle
import javax.inject.Provider
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.ui.base.BaseFragment
import javax.inject.Inject
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.ScreenRouter

class AddressFragment : BaseFragment(), Provider<DialogComponent> {


    companion object {

    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private lateinit var presenter: DialogComponent

    override val navigatorHolder: NavigatorHolder get() = holder

    override val parentRouter: Router get() = router


    private fun initPresenter() {
        presenter = DaggerFlowComponent.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        presenter.inject(this)
    }

    override fun get(): DialogComponent = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else so that router and holder are injected before parentRouter is
        // read below; calling get() before this would hit an uninitialized lateinit.
        initPresenter()
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the root screen is not
        // replaced.
        if (savedInstanceState == null) {
            parentRouter.newRootScreen(ScreenRouter.instance.openSavedAddresses())
        }
    }


}
