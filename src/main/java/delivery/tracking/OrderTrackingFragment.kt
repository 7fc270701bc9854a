/*
 * Hosts a navigation flow for tracking one order. onCreate builds a Dagger component that injects
 * this fragment's router and navigator holder. Then, only on first creation, it navigates to the
 * courier position screen for the order number passed in the arguments. The component is also
 * handed out through get().
 */
package delivery.tracking

import android.os.Bundle
import javax.inject.Provider
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.core.FragmentModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import app.ui.base.BaseFragment
import ru.obterel.android.ScreenRouter
import javax.inject.Inject

class OrderTrackingFragment : BaseFragment(), Provider<DialogComponent> {

    private var component: DialogComponent? = null

    private fun initComponent() {
        component = DaggerFlowComponent.builder()
                .activityRouter(activityRouter)
                .activityComponent(activityComponent)
                .fragmentModule(FragmentModule(this))
                .build()
        // Fills the injected router and holder fields, which parentRouter and navigatorHolder
        // return.
        component!!.inject(this)
    }

    override fun get(): DialogComponent {
        // Throws if called before onCreate has built the component.
        return component!!
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected router and holder exist before any base-class
        // code reads them.
        initComponent()
        super.onCreate(savedInstanceState)
        // A recreated fragment skips this, so the screen is not pushed a second time.
        if (savedInstanceState == null) {
            parentRouter.navigateTo(ScreenRouter.instance.openCourierPosition(true,
                    requireArguments().getString(ORDER_NUMBER, "")
            ))
        }
    }

    override val navigatorHolder: NavigatorHolder get() {
        return holder
    }

    override val parentRouter: Router get() {
        return router
    }


    companion object Factory {
        const val ORDER_NUMBER = "ru.dlvry.sushimama.order_number"
        fun newInstance(orderNumber: String): OrderTrackingFragment {
            val fragment = OrderTrackingFragment()
            val args = Bundle(1)
            // Read back in onCreate under the same key.
            args.putString(ORDER_NUMBER, orderNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
