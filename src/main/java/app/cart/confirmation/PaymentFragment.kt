/*
 * Hosts the cart confirmation flow: onCreate builds a CartConfirmationComponent, injects the
 * router and navigator holder from it, and serves that component to children through
 * Provider.get(). Only the first creation then routes to the cart confirmation screen.
 */
package app.cart.confirmation

import app.di.CartConfirmationComponent
import app.di.CartFlowComponent
import app.core.FragmentModule
import app.ui.base.BaseFragment
import javax.inject.Provider
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.NavigatorHolder
import ru.obterel.android.ScreenRouter
import android.os.Bundle
import javax.inject.Inject

class PaymentFragment : BaseFragment(), Provider<CartConfirmationComponent> {

    companion object

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    override val parentRouter: Router get() = router

    override val navigatorHolder: NavigatorHolder get() = holder

    private var presenter: CartConfirmationComponent? = null

    private fun initPresenter() {
        presenter = CartFlowComponent.newBuilder()
            .appComponent(appComponent)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        presenter?.inject(this)
    }

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun get(): CartConfirmationComponent = presenter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields behind parentRouter and
        // navigatorHolder are set before the base class runs.
        initPresenter()
        super.onCreate(savedInstanceState)

        // A restored instance skips this, so recreation does not open the screen a second time.
        if (null == savedInstanceState) {
            router.navigateTo(ScreenRouter.instance.openCartConfirmation())
        }
    }
}
