/*
 * The main screen: the catalog and the screens opened over it in the tabs' own container, with the
 * burger menu (a navigation drawer) beside them. The menu shows the signed-in user's bonus card or a
 * login row, the profile rows (addresses, chat with its unread flag, orders, cards, referral), the
 * navigation rows from the presenter (restaurants, delivery conditions and the backend's links) and
 * the company card, whose taps lead to the tester menu. The flow builds its own component, so the
 * screens inside it find one.
 */
package ru.obterel.android

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.FragmentModule
import app.debug.DebugMenu
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.model2.User
import app.settings.AppSettings
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import dialogs.PushFeedbackDialog
import javax.inject.Inject
import javax.inject.Provider
import menu.MenuItem
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BurgerMenuPresenter
import securestore.prefs.CredentialStore
import view.BurgerMenuView

class MainTabsFragment : BaseFragment(), BurgerMenuView, Provider<DialogComponent> {

    companion object {
        private const val ARG_NAVIGATION = "ru.obterel.android.MainTabsFragment.NAVIGATION"
        private const val ARG_ORDER_ID = "ru.obterel.android.MainTabsFragment.ORDER_ID"
        private const val ARG_CATEGORY_ID = "ru.obterel.android.MainTabsFragment.CATEGORY_ID"
        private const val ARG_PRODUCT_ID = "ru.obterel.android.MainTabsFragment.PRODUCT_ID"
        private const val ARG_FEEDBACK = "ru.obterel.android.MainTabsFragment.FEEDBACK"
        private const val ARG_IS_NEW_ORDER = "ru.obterel.android.MainTabsFragment.IS_NEW_ORDER"

        /**
         * [navigation] says what the tabs open with: the catalog at a product or a category, or the
         * order [orderId] over the catalog. [feedbackBundle] holds the arguments of the push
         * feedback screen, opened over the tabs when given.
         */
        fun newInstance(
            navigation: MainActivity.Navigation?,
            orderId: Int?,
            categoryId: Int?,
            productId: Int?,
            feedbackBundle: Bundle?,
            isNewOrder: Boolean
        ): MainTabsFragment = MainTabsFragment().apply {
            arguments = bundleOf(
                ARG_NAVIGATION to navigation?.name,
                ARG_ORDER_ID to orderId,
                ARG_CATEGORY_ID to categoryId,
                ARG_PRODUCT_ID to productId,
                ARG_FEEDBACK to feedbackBundle,
                ARG_IS_NEW_ORDER to isNewOrder
            )
        }
    }

    /** The tabs' own router (the flow's Cicerone). */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var credentialStore: CredentialStore

    @Inject
    @InjectPresenter
    lateinit var burgerMenuPresenter: BurgerMenuPresenter

    internal val binding by viewBinding(FragmentBurgerMenuBinder)

    private var component: DialogComponent? = null

    private var user: User? = null

    private val navItemsAdapter by lazy { NavItemsAdapter(NavItemClickHandler(this)) }

    /** The tester menu, behind taps on the company card (the app's version). */
    private val debugMenu by lazy { DebugMenu(credentialStore) }

    override val layoutRes: Int
        get() = R.layout.navigation_drawer

    override val navigatorHolder: NavigatorHolder
        get() = holder

    override val parentRouter: Router
        get() = router

    @ProvidePresenter
    fun provideBurgerMenuPresenter(): BurgerMenuPresenter = burgerMenuPresenter

    /** Throws until onCreate has built the component. */
    override fun get(): DialogComponent = component!!

    /** The tabs' navigator; leaving the tabs' first screen goes back through the activity's router. */
    override fun createNavigator(): Navigator =
        TabScreenNavigator(appRouter, activity, childFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate, which creates the presenter.
        val component = DaggerFlowComponent.builder()
            .activityRouter(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        this.component = component
        component.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            openStartScreens()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.navigation.setOnScrollChangeListener(ElevationScrollListener(this))
        binding.rvSubNavigation.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSubNavigation.adapter = navItemsAdapter
        binding.tvCompanyName.text = getString(R.string.app_name)
        binding.tvCompanyAppVersion.text = appVersion()
        binding.company.setOnClickListener { debugMenu.onMenuClick(it) }

        binding.containerMainProfileNotLogged.loginText.setOnClickListener {
            closeMenu()
            appRouter.navigateTo(
                ScreenRouter.openAuth("main", showNavBar = true, canSkip = true,
                    sourceScreen = MainTabsFragment::class.java.canonicalName ?: "")
            )
        }
        with(binding.containerMainProfileLogged) {
            userView.setOnClickListener { openFromMenu(ScreenRouter.openEditProfile()) }
            // the bonus screens take their component from the tabs, so they open in the tabs' own router
            infoLayout.setOnClickListener { closeMenu(); router.navigateTo(ScreenRouter.openBonusDetails(false)) }
            registrationView.setOnClickListener { closeMenu(); router.navigateTo(ScreenRouter.openRegistrationBonus()) }
            amountInfoButton.setOnClickListener { openFromMenu(ScreenRouter.openBonusProgram()) }
        }
        with(binding.containerMainNavLogged) {
            addressesView.setOnClickListener { openFromMenu(ScreenRouter.openAddressList()) }
            chatView.setOnClickListener { openFromMenu(ScreenRouter.openRouter()) }
            notificationView.setOnClickListener { openFromMenu(ScreenRouter.openRouter()) }
            // the order history, like the bonus screens, takes its component from the tabs
            ordersView.setOnClickListener { closeMenu(); router.navigateTo(ScreenRouter.openOrdersHistory(null, false)) }
            payCardsView.setOnClickListener { openFromMenu(ScreenRouter.openSavedCards()) }
            referralView.setOnClickListener {
                user?.referral?.let { openFromMenu(ScreenRouter.openReferral(it)) }
            }
        }
    }

    /** What the tabs open with, read from the arguments. */
    private fun openStartScreens() {
        val args = arguments ?: Bundle()
        val navigation = args.getString(ARG_NAVIGATION)?.let { MainActivity.Navigation.valueOf(it) }
        val categoryId = args.get(ARG_CATEGORY_ID) as? Int
        val productId = args.get(ARG_PRODUCT_ID) as? Int
        when (navigation) {
            MainActivity.Navigation.SHOW_PRODUCT, MainActivity.Navigation.SHOW_CATEGORY ->
                router.newRootScreen(ScreenRouter.openHome(categoryId, productId))
            MainActivity.Navigation.SHOW_ORDER -> {
                router.newRootScreen(ScreenRouter.openHome())
                router.navigateTo(
                    ScreenRouter.openOrderRemake(args.get(ARG_ORDER_ID) as? Int, args.getBoolean(ARG_IS_NEW_ORDER))
                )
            }
            null -> router.newRootScreen(ScreenRouter.openHome())
        }
        args.getBundle(ARG_FEEDBACK)?.let { feedback ->
            router.navigateTo(FragmentScreen { PushFeedbackDialog().apply { arguments = feedback } })
        }
    }

    private fun appVersion(): String = try {
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    private fun openFromMenu(screen: FragmentScreen) {
        closeMenu()
        appRouter.navigateTo(screen)
    }

    fun openMenu() {
        binding.root.openDrawer(GravityCompat.START)
    }

    fun closeMenu() {
        binding.root.closeDrawer(GravityCompat.START)
    }

    /** A navigation row's link that is not one of the app's own screens opens in the browser. */
    fun openNavUrl(url: String) {
        openUrl(url)
    }

    override fun consumeBackPress(): Boolean {
        if (view != null && binding.root.isDrawerOpen(GravityCompat.START)) {
            closeMenu()
            return true
        }
        return super.consumeBackPress()
    }

    override fun showNavigationItems(items: List<MenuItem>) {
        navItemsAdapter.setItems(items)
    }

    override fun showUser(user: User?) {
        this.user = user
        val loggedIn = user != null
        binding.containerMainProfileLogged.root.isVisible = loggedIn
        binding.containerMainProfileNotLogged.root.isVisible = !loggedIn
        binding.containerMainNavLogged.root.isVisible = loggedIn
        binding.containerMainNavNotLogged.root.isVisible = !loggedIn
        if (user == null) return

        val card = user.bonusCard
        with(binding.containerMainProfileLogged) {
            userView.text = user.name.orEmpty()
            infoLayout.isVisible = card != null
            registrationView.isVisible = card == null
            amountView.text = card?.bonuses.orEmpty()
            statusView.text = card?.status.orEmpty()
            numberView.text = card?.code.orEmpty()
        }
        binding.containerMainNavLogged.referralView.isVisible = user.referral != null
    }

    override fun showSettings(settings: AppSettings, user: User) {
        with(binding.containerMainNavLogged) {
            chatView.isVisible = settings.isChatEnabled
            notificationView.isVisible = settings.isChatEnabled
            referralView.isVisible = settings.hasReferralProgram && user.referral != null
        }
    }

    override fun showUnreadMessages(exist: Boolean) {
        binding.containerMainNavLogged.notificationView.setNotificationShowing(exist)
    }

    override fun showSelfDepartmentsCount(count: Int) {
        navItemsAdapter.setSelfDepartmentsCount(count)
    }
}
