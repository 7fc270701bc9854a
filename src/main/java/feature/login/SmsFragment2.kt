/*
 * Hosts the login flow as a child screen and decides where to go once it reports a result. It
 * injects itself through a LoginComponent, which it also exposes as a Provider, and on first
 * creation pushes the login screen with flags from its arguments. A child result under the SMS
 * request key routes the app by the stored screen argument. It then reports the chosen login
 * method to analytics, unless the result says the step was skipped. newInstance writes the four
 * arguments that onCreate and the listener read back.
 */
package feature.login

import analytics.AnalyticsUtility
import analytics.AuthorizationType
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseFragment
import javax.inject.Provider
import app.di.LoginComponent
import app.di.LoginComponentFactory
import javax.inject.Inject
import app.core.FragmentModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.launch.LaunchFragment
import brivono.LoginType

class SmsFragment2 : BaseFragment(), Provider<LoginComponent> {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private var component: LoginComponent? = null
    /**
     * Throws until initComponent has run, because component stays null before onCreate.
     */
    override fun get(): LoginComponent = component!!

    @Inject
    lateinit var analyticsUtility: AnalyticsUtility

    override fun onTouch(event: MotionEvent) {
    }

    /**
     * A null or unlisted type falls back to PHONE; unlike the adapter, WhatsAppSms keeps its own
     * analytics value.
     */
    private fun mapLoginType(loginType: LoginType?): AuthorizationType {
        return when (loginType) {
            LoginType.SMS -> AuthorizationType.SMS
            LoginType.Call -> AuthorizationType.PHONE
            LoginType.Telegram -> AuthorizationType.TELEGRAM
            LoginType.WhatsApp -> AuthorizationType.WHATSAPP
            LoginType.WhatsAppSms -> AuthorizationType.WHATSAPP_SMS
            else -> AuthorizationType.PHONE
        }
    }

    private fun handleSmsResult(smsFragmentResultBundle: Bundle) {
        // A missing skip flag defaults to true, so a bundle without it counts as skipped and
        // nothing is reported.
        if (smsFragmentResultBundle.getBoolean("ru.dlvry.sushimama.SmsFragment.RESULT_IS_SKIPPED", true)) return
        val sourceScreen = requireArguments().getString("ru.dlvry.sushimama.extra.ARG_SOURCE_SCREEN", "")
        // Android 13 (TIRAMISU) and later use the typed getSerializable overload; older versions
        // use the untyped one and cast the result.
        val loginType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            smsFragmentResultBundle.getSerializable(
                "ru.dlvry.sushimama.SmsFragment.RESULT_LOGIN_TYPE", LoginType::class.java
            )
        } else {
            smsFragmentResultBundle.getSerializable("ru.dlvry.sushimama.SmsFragment.RESULT_LOGIN_TYPE") as LoginType
        }
        val type = mapLoginType(loginType)
        analyticsUtility.reportAuthorization(type, sourceScreen!!)
    }

    private fun initComponent() {
        component = LoginComponentFactory
            .builder()
            .appComponent(appComponent)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build().also { it.inject(this) }
    }

    override val parentRouter: Router
        get() = router

    override val navigatorHolder: NavigatorHolder
        get() = holder


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and holder are set before anything reads
        // them through parentRouter and navigatorHolder; reading a lateinit field earlier throws.
        initComponent()
        super.onCreate(savedInstanceState)

        // The login screen is pushed only on first creation, not again when the fragment is
        // recreated from saved state. Animation is on only when the source screen equals
        // LaunchFragment's canonical name.
        if (savedInstanceState == null) {
            val screen = requireArguments().getString("ru.dlvry.sushimama.extra.ARG_SOURCE_SCREEN", "")
            parentRouter.navigateTo(
                ScreenRouter.openLoginFromCart(
                    showNavBar = requireArguments()
                        .getBoolean("ru.dlvry.sushimama.extra.ARG_SHOW_NAV_BAR", true),
                    canSkip = requireArguments()
                        .getBoolean("ru.dlvry.sushimama.extra.ARG_CAN_SKIP", false),
                    withAnimation = screen == LaunchFragment::class.java.canonicalName
                )
            )
        }

        childFragmentManager.setFragmentResultListener(
            "ru.dlvry.sushimama.SmsFragment.REQUEST_KEY",
            this
        ) { _, bundle ->

            println("setFragmentResultListener SmsFragment")
            val screen = requireArguments().getString("ru.dlvry.sushimama.LoginFlowFragment.ARG_SCREEN", "")
            // "delivery" pushes a screen, and "main" and "banners" replace the current one. Any
            // other value, including the empty default, is passed to the parent as a fragment
            // result before exiting.
            when (screen) {
                "delivery" -> {
                    appRouter.navigateTo(ScreenRouter.buildDeliveryFragment())
                }

                "main" -> {
                    appRouter.replaceScreen(ScreenRouter.buildMainFragment())
                }

                "banners" -> {
                    appRouter.replaceScreen(ScreenRouter.buildBannersFragment())
                }

                else -> {
                    setFragmentResult(
                        "ru.dlvry.sushimama.LoginFlowFragment.REQUEST_KEY",
                        bundleOf("ru.dlvry.sushimama.LoginFlowFragment.ARG_SCREEN" to screen)
                    )
                    appRouter.exit()
                }
            }
            // Analytics is reported after navigation, whichever branch ran.
            handleSmsResult(bundle)
        }
    }

    companion object Factory {

        fun newInstance(
            screen: String,
            needShowBottomNav: Boolean,
            needSkip: Boolean,
            sourceScreen: String,
        ) = SmsFragment2().apply {
            arguments = Bundle().apply {
                putString("ru.dlvry.sushimama.LoginFlowFragment.ARG_SCREEN", screen)
                putBoolean("ru.dlvry.sushimama.extra.ARG_SHOW_NAV_BAR", needShowBottomNav)
                putBoolean("ru.dlvry.sushimama.extra.ARG_CAN_SKIP", needSkip)
                putString("ru.dlvry.sushimama.extra.ARG_SOURCE_SCREEN", sourceScreen)
            }
        }
    }

}
