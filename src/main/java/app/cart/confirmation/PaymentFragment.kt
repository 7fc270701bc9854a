package app.cart.confirmation

import app.di.CartConfirmationComponent
import app.di.CartFlowComponent
import app.core.FragmentModule
import app.ui.base.BaseFragment
import javax.inject.Provider
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.NavigatorHolder as ChatHolder
import ru.obterel.android.ScreenRouter
import android.os.Bundle
import javax.inject.Inject

class PaymentFragment : BaseFragment(), Provider<CartConfirmationComponent> {

    companion object

    @Inject
    override lateinit var router: Router

    @Inject
    override lateinit var holder: ChatHolder

    private var presenter: CartConfirmationComponent? = null

    private fun initPresenter() {
        presenter = CartFlowComponent.newBuilder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        presenter?.inject(this)
    }

    override fun get(): CartConfirmationComponent = presenter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        initPresenter()
        super.onCreate(savedInstanceState)

        if (null == savedInstanceState) {
            router.navigateTo(ScreenRouter.instance.openCartConfirmation())
        }
    }
}
