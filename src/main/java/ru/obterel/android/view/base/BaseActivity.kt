/*
 * Provides a base activity that sets up dependency injection and Cicerone navigation, and shows
 * errors to the user for screens hosted in one fragment container. onCreate builds the activity
 * component from the application component, injects the fields, inflates the container layout and
 * copies the notification permission into the cache. The navigator is created lazily and is
 * attached to the holder only while fragments are resumed. Errors are sorted by type into dialogs
 * or snackbars on the current content fragment. Touches and back presses reach that fragment
 * first.
 */
package ru.obterel.android.view.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.cart.error.ApiException
import app.core.ActivityHolder
import app.di.ActivityComponent
import app.di.ActivityComponentBuilder
import app.di.ApplicationComponent
import app.errors.ItemException
import app.network.ConnectionConfig
import app.network.ApiErrorFactory
import app.promo.view.CartView
import app.resources.NavigatorImpl
import app.snackbar.SnackbarHelper
import app.ui.base.BackPressHandler
import app.ui.base.BaseFragment
import app.ui.binding.ActivityContainerBinding
import analytics.AnalyticsUtility
import app.screen.ScreenFragment
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import feature.login.SmsFragment2
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import okhttp3.OkHttpClient
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BaseActivityPresenter

/**
 * Base activity
 */
@SuppressLint("Registered")
open class BaseActivity : MvpAppCompatActivity(), CartView {
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var holder: NavigatorHolder
    private lateinit var binding: ActivityContainerBinding
    /**
     * Корневое представление
     */
    lateinit var rootView: View

    /**
     * App cache
     */
    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var networkState: AnalyticsUtility

    /**
     * Activity component
     */
    lateinit var activityComponent: ActivityComponent

    @InjectPresenter
    lateinit var presenter: BaseActivityPresenter

    /**
     * Lazy so that the open containerId is read at first use, after any subclass override is in
     * place, rather than during construction.
     */
    private val navigator: Navigator by lazy(this::createNavigator)

    // Источник SSL-настроек для OkHttp-клиента
    private val sslProvider by lazy { ConnectionConfig() }

    /**
     * Writes to the cache only when the stored flag differs from what the application reports, so
     * an unchanged permission causes no write.
     */
    private fun syncAppCacheFlag() {
        val app = application as ObterelApplication
        val enabled = app.isNotificationsAllowed()
        if (appCache.isNotificationEnabled != enabled) {
            appCache.setNotificationEnabled(enabled)
        }
    }

    private fun createNavigator(): Navigator {
        return object : NavigatorImpl(this, null, containerId) {
            override fun setupFragmentTransaction(
                screen: FragmentScreen,
                fragmentTransaction: FragmentTransaction,
                currentFragment: Fragment?,
                nextFragment: Fragment
            ) {
                when {
                    // Moving from a ScreenFragment to SmsFragment2 gives the entering fragment no
                    // animation (id 0) and plays the slide resource on the exiting one. Every
                    // other pair keeps the default transaction setup.
                    currentFragment is ScreenFragment && nextFragment is SmsFragment2 ->
                        fragmentTransaction.setCustomAnimations(0, R.anim.slide_in_up_delay)
                    else ->
                        super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
                }
            }
        }
    }

    /**
     * Init activity feature injection
     */
    private fun initActivityComponent() {
        // Needs appComponent, so the application must already have built its component; see the
        // getter at the end.
        activityComponent = ActivityComponentBuilder
            .builder()
            .applicationComponent(appComponent)
            .module(createModule())
            .build()
    }

    private fun showMessageDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    private fun showOkDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.experiment_invalid_department_delivery)
            .setPositiveButton("OK", null)
            .create()
            .show()
    }

    override fun showMessage(message: Int) {
        // Does nothing when the fragment in R.id.content is absent or is not a BaseFragment, so
        // the message is then dropped silently.
        findContentFragment()?.let { SnackbarHelper.showTextRes(it, message, 0) }
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any) {
        findContentFragment()?.let { SnackbarHelper.showText(it, getString(resId, *formatArgs), 0) }
    }

    protected open val containerId: Int
        get() = R.id.content

    /**
     * Create component module for this activity
     *
     * @return Initialized module
     */
    protected fun createModule(): ActivityHolder {
        return ActivityHolder(this)
    }

    /**
     * Show error
     *
     * @param e error object
     */
    override fun showError(e: Throwable) {
        // Item errors fill the item name into a template, using an empty string when the name is
        // null. Exceptions of any unlisted type fall back to the generic connection error.
        when (e) {
            is ItemException.InvalidItemException ->
                showErrorMessage(getString(R.string.err_alert_msg_1, e.itemName ?: ""))
            is ItemException.UnavailableItemException ->
                showErrorMessage(getString(R.string.err_alert_msg_2, e.itemName ?: ""))
            is ApiErrorFactory ->
                showErrorMessage(e.message)
            is ApiException -> {
                // истекли акции, показываем алерт
                if (e.cancelledPromoEvents != null && e.cancelledPromoEvents!!.isNotEmpty()) {
                    // Checks run in a fixed order: the exception's own cancelled promos, then the
                    // cart's, then the delivery error code, then the raw message. With two
                    // cancelled events, only the first one's title appears in the dialog.
                    showMessageDialog(getString(R.string.promo_expired, e.cancelledPromoEvents!![0]?.title))
                } else if (e.cart?.promoeventsCancelled != null && e.cart!!.promoeventsCancelled!!.isNotEmpty()) {
                    showMessageDialog(getString(R.string.promo_expired, e.cart!!.promoeventsCancelled!![0].title))
                } else if (e.errorCode == ApiException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.value) {
                    showOkDialog()
                } else {
                    showErrorMessage(e.message)
                }
            }
            else ->
                showDefaultError()
        }
    }

    /**
     * Показать ошибку с кастомным текстом
     */
    override fun showErrorMessage(error: String?) {
        // A null text falls back to the connection-error snackbar, so callers may pass an
        // exception message that is null.
        if (error == null)
            showDefaultError()
        else
            findContentFragment()?.let { SnackbarHelper.showText(it, error, 0) }
    }

    /**
     * OnTouch
     *
     * @param ev motion event
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The content fragment sees every touch before normal dispatch. Its result is ignored, so
        // it never consumes the event.
        ev?.let { findContentFragment()?.onTouch(ev) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Content fragment
     *
     * @return content fragment
     */
    fun findContentFragment(): BaseFragment? {
        // Always looks in R.id.content, even when a subclass overrides containerId, which
        // onBackPressed and the navigator use.
        return supportFragmentManager.findFragmentById(R.id.content) as? BaseFragment
    }

    /**
     * Show common network error
     */
    override fun showDefaultError() {
        showMessage(R.string.connection_error)
    }

    override fun onBackPressed() {
        // If the fragment in the container handles back and consumeBackPress returns true, the
        // default back behaviour is skipped.
        val current = supportFragmentManager.findFragmentById(containerId)
        if (current is BackPressHandler && current.consumeBackPress()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // init feature data injection
        initActivityComponent()
        // Injection runs before super.onCreate so that router, holder and appCache are set before
        // anything that super.onCreate starts can use them.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taken from the window's decor view, not from the inflated binding.
        rootView = window.decorView.rootView
        // Клиент с собственными SSL-настройками
        val authClient = OkHttpClient.Builder()
            .sslSocketFactory(sslProvider.socketFactory(), sslProvider.trustManager())
            .build()

        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(applicationContext, authClient))
        syncAppCacheFlag()
    }

    override fun onPause() {
        // From pause until the next resume no navigator is attached, and Cicerone's holder keeps
        // router commands until setNavigator is called again.
        holder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached after super so that fragment state is restored before queued commands run.
        holder.setNavigator(navigator)
    }

    @ProvidePresenter
    fun providePresenter(): BaseActivityPresenter {
        return presenter
    }

    /**
     * Throws if the application is not a ObterelApplication or if it returns no component.
     */
    val appComponent: ApplicationComponent
        get() = (application as ObterelApplication).applicationComponent()!!
}
