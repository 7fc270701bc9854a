/*
 * Hosts the first step of choosing how to deliver: on creation it either jumps straight to address
 * selection when the cache already holds a city, or asks SelectDeliveryFlowPresenter to load
 * delivery options, which answers through the view methods below. The fragment builds its own
 * FragmentComponent, injects itself from it and exposes it as a Provider for child screens. The
 * presenter toggles the loading and connection-error overlays, and the retry button re-runs the
 * same load through proceed().
 */
package ru.obterel.android.feature.address

import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import javax.inject.Provider
import app.ui.binding.FragmentContainerBinding as FragmentSelectDeliveryFlowBinding
import deliveryflow.SelectDeliveryFlowView
import di.FragmentComponent
import app.di.SelectDeliveryFlowComponent
import javax.inject.Inject
import app.core.FragmentModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache

class SelectDeliveryFlowFragment : BaseFragment(),
    SelectDeliveryFlowView, Provider<FragmentComponent> {

    companion object FragmentFactory {

        /**
         * The canBack flag is stored in the arguments and read back in openAddressSelection, so
         * the key string must match in both places.
         */
        fun newInstance(canBack: Boolean): SelectDeliveryFlowFragment {
            val fragment = SelectDeliveryFlowFragment()
            val args = Bundle()
            args.putBoolean("ru.dlvry.sushimama.extra.NAVIGATION.CAN_BACK", canBack)
            fragment.arguments = args
            return fragment
        }

    }

    private val binding by viewBinding(FragmentSelectDeliveryFlowBinding::bind)

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectDeliveryFlowPresenter

    /**
     * Returns the injected instance instead of constructing one, so the presenter Moxy keeps is
     * the one built by the component.
     */
    @ProvidePresenter
    fun providePresenter(): SelectDeliveryFlowPresenter {
        return presenter
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_container
    }

    override val parentRouter: Router get() {
        return router
    }

    override val navigatorHolder: NavigatorHolder get() {
        return holder
    }

    override val containerId: Int get() {
        return R.id.fragment_container
    }

    override fun consumeBackPress(): Boolean {
        return false
    }

    /**
     * Null until initComponent runs in onCreate, so get() throws if a child asks for the component
     * earlier.
     */
    private var component: FragmentComponent? = null

    override fun get(): FragmentComponent = component!!

    private fun initComponent() {
        component = SelectDeliveryFlowComponent.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate so that presenter, router and
        // appCache are set before the base class's lifecycle code can use them.
        initComponent()
        component!!.inject(this)
        super.onCreate(savedInstanceState)

        appCache.markInitialized()

        // Routing runs only on first creation, so a fragment restored from saved state does not
        // navigate again.
        if (null == savedInstanceState) {
            if (appCache.hasCityId()) {
                openAddressSelection()
            } else {
                proceed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.connectionError.retryButton.setOnClickListener { proceed() }
    }

    fun proceed() {
        presenter.start()
    }

    override fun showLoading(value: Boolean) {
        binding.loadingView.root.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    override fun showConnectionError(value: Boolean) {
        binding.connectionError.getRoot().setVisibility(
            if (value) View.VISIBLE else View.GONE
        )
    }

    override fun openCitySelection() {
        parentRouter.navigateTo(ScreenRouter.openSelectCity(null))
    }

    override fun openAddressSelection() {
        val canBack = requireArguments().getBoolean("ru.dlvry.sushimama.extra.NAVIGATION.CAN_BACK")
        parentRouter.navigateTo(ScreenRouter.openSelectAddress(canBack, recreateNavigationTab = false))
    }

}
