/*
 * Shows departments in one of two modes, LIST or MAP, on a pager whose pages come from
 * DepartmentsPagerAdapter, plus a retry view and a loading view. onCreate builds the Dagger
 * component and injects the router, holder and presenter before the base class runs. After that
 * the presenter drives the screen through the DepartmentsView calls: showDepartments builds the
 * adapter, then showViewMode checks a radio button and picks the page. Radio taps and child
 * selections go back to the presenter and do not change the page directly, so the page always
 * follows what the presenter sends.
 */
package ru.obterel.android.feature.burger.departments

import app.ui.DepartmentsPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.base.BackPressHandler
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.DepartmentsComponent
import app.di.DepartmentsComponentFactory
import io.reactivex.Observable
import javax.inject.Inject
import location.UserLocation
import app.catalog2.DepartmentInfoModel
import app.core.FragmentModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import app.catalog.banner.findPagerFragment
import javax.inject.Provider
import ru.obterel.android.R
import app.ui.binding.MapListSwitchBinding as FragmentDepartmentsBinding
import ru.obterel.android.feature.burger.departments.DepartmentTypes.DepartmentType
import ru.obterel.android.view.component.MySegmentedGroup

class DepartmentsInfoFlowFragment : BaseFragment(), DepartmentsView,
    DepartmentTypes, Provider<DepartmentsComponent> {

    private val binding by viewBinding(FragmentDepartmentsBinding::bind)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private var component: DepartmentsComponent? = null

    private var adapter: DepartmentsPagerAdapter? = null

    @Inject
    @InjectPresenter
    lateinit var presenter: DepartmentsInfoPresenter

    override val layoutRes: Int
        get() = R.layout.map_list_switch

    override val navigatorHolder: NavigatorHolder
        get() = holder

    override val parentRouter: Router
        get() = router

    /**
     * Throws if called before onCreate has run initComponent, because component stays null until
     * then.
     */
    override fun get(): DepartmentsComponent = component!!

    override fun showDepartments(departments: List<DepartmentInfoModel>) {
        setDepartmentsAdapter(departments)
    }

    override fun showViewMode(type: DepartmentType) {
        // Does nothing until showDepartments has built an adapter. The presenter's load callback
        // calls showDepartments before showViewMode, so after a load both the radio button and the
        // page are set.
        val adapter = this.adapter ?: return
        setViewModeChecked(type)
        binding.viewPager.currentItem = adapter.getPageIndex(type)

    }

    override fun highlightDepartment(type: DepartmentType, departmentId: Int) {
        // Does nothing if there is no adapter yet or it finds no page fragment for that type.
        adapter?.findFragment(type)?.onDepartmentSelected(departmentId)
    }

    override fun onDepartmentSelected(child: DepartmentType, departmentId: Int) {
        presenter.selectDepartment(child, departmentId)
    }

    override fun onUserLocationChanged(userLocation: UserLocation) {
        presenter.onUserLocation(userLocation)
    }

    /**
     * Subscribers here receive, through the presenter, the locations passed to
     * onUserLocationChanged.
     */
    override fun observeUserLocations(): Observable<UserLocation> {
        return presenter.userLocations
    }

    override fun setLoading(value: Boolean) {
        binding.connectionError.root.isVisible = value
    }

    override fun setActive(value: Boolean) {
        binding.loadingView.root.isVisible = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first so that the @Inject fields, including the presenter that
        // providePresenter returns, are set before the base class's creation runs.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun consumeBackPress(): Boolean {
        // If the current page handles back and consumes it, the user stays on this screen.
        // Otherwise the whole flow exits through the parent router. The press is reported as
        // handled either way, so it never reaches another handler.
        val currentFragment = binding.viewPager.findPagerFragment(childFragmentManager)
        if (currentFragment is BackPressHandler && currentFragment.consumeBackPress())
            return true
        parentRouter.exit()
        return true
    }

    override fun onViewReady() {
        super.onViewReady()

        // The title is padded by the status bar inset and the pager by the navigation bar inset,
        // so content clears both system bars.
        binding.title.applyInsetter { type(statusBars = true) { padding() } }
        binding.viewPager.applyInsetter { type(navigationBars = true) { padding() } }
    }

    @ProvidePresenter
    fun providePresenter() = presenter

    fun refresh() {
        presenter.refreshCity()
    }

    private fun initComponent() {
        component = DepartmentsComponentFactory.builder()
            .appComponent(appComponent)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
    }

    private fun setupViews(): MySegmentedGroup = with(binding) {
        // Retry goes through refresh to presenter.refreshCity, which reloads the cart and then the
        // departments.
        connectionError.retryButton.setOnClickListener { refresh() }

        // Swiping is turned off, so the page only changes through showViewMode.
        viewPager.isUserInputEnabled = false
        // Keeps one page on each side of the current one alive, so switching modes does not
        // rebuild the other page.
        viewPager.offscreenPageLimit = 1
        title.setOnClickListener { consumeBackPress() }

        viewTypesGroup.apply {
            setCheckedBackgroundTintColor(ContextCompat.getColor(requireContext(), 2131034243))
            setTextColors(
                ContextCompat.getColor(requireContext(), 2131034996),
                ContextCompat.getColor(requireContext(), 2131034244)
            )
        }.apply {
            // A tap only tells the presenter. The presenter stores the mode and calls showViewMode
            // back, which checks the radio button and moves the pager.
            mapRadio.setOnClickListener { presenter.setViewMode(DepartmentType.MAP) }
            listRadio.setOnClickListener { presenter.setViewMode(DepartmentType.LIST) }
        }
    }

    private fun setDepartmentsAdapter(departments: List<DepartmentInfoModel>) {
        // Each call creates a new adapter and replaces the pages, so a refresh rebuilds the pager
        // from the new list.
        adapter = DepartmentsPagerAdapter(this, departments)
        binding.viewPager.adapter = adapter
    }

    private fun setViewModeChecked(type: DepartmentType) = with(binding) {
        // Only checks the matching radio button. The caller sets the pager page.
        when (type) {
            DepartmentType.LIST -> {
                listRadio.isChecked = true
            }
            DepartmentType.MAP -> {
                mapRadio.isChecked = true
            }
        }
    }

}

// The toolbar under the name the layout id gives it.
private val FragmentDepartmentsBinding.title get() = toolbar
