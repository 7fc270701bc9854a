/*
 * Base for fragments that host a child container and drive it through a Cicerone navigator. The
 * navigator is built lazily, from the parent BaseFragment's parentRouter or from the injected
 * appRouter when there is none. It is attached to navigatorHolder only while the fragment is
 * resumed. Back presses go first to the fragment shown in the container, then pop the child back
 * stack. Errors appear as snackbars, toasts or an OK alert about cancelled promo events, and
 * onViewReady is the hook subclasses fill once the view exists.
 */
package app.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsUtility
import app.resources.NavigatorImpl
import app.network.ApiErrorFactory
import app.cart.error.ApiException
import app.snackbar.SnackbarHelper
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseActivity
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import moxy.MvpAppCompatFragment
import javax.inject.Inject

abstract class BaseFragment : MvpAppCompatFragment(R.layout.fragment_container),
    BackPressHandler, BaseView {

    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var utility: AnalyticsUtility

    private fun showAlert(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create().show()
    }

    protected open fun createNavigator(): Navigator {
        // Passes the enclosing BaseFragment's parentRouter to NavigatorImpl, falling back to
        // appRouter when the parent is not a BaseFragment.
        val parentRouter = (parentFragment as? BaseFragment)?.parentRouter ?: appRouter
        return NavigatorImpl(requireActivity(), parentRouter, containerId, childManager)
    }

    override fun showMessage(@StringRes stringId: Int) {
        SnackbarHelper.toasterInstance.showToastRes(this, stringId, 0)
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any) {
        SnackbarHelper.toasterInstance.showSnackbar(this, getString(resId, *formatArgs), 0)
    }

    override fun showDefaultError() {
        showMessage(R.string.error_default)
    }

    override fun showError(error: Throwable) {
        // Errors built by ApiErrorFactory show their own message and stop here.
        if (error is ApiErrorFactory) {
            showErrorMessage(error.message)
            return
        }
        // Promo events cancelled on the exception are checked before those on its cart, and the
        // alert names only the first event's title. If neither list has entries, the exception's
        // message is shown. Any other Throwable gets the default error.
        if (error is ApiException) {
            run {
                val cancelledPromoevents = error.cancelledPromoEvents
                if (!cancelledPromoevents.isNullOrEmpty()) {
                    val errorText = "Акция \"${cancelledPromoevents[0]?.title}\" отменена. "
                    showAlert(errorText)
                    return
                }
            }
            run {
                val cancelledPromoevents = error.cart?.promoeventsCancelled ?: emptyList()
                if (cancelledPromoevents.isNotEmpty()) {
                    val errorText = "Акция \"${cancelledPromoevents[0].title}\" отменена. "
                    showAlert(errorText)
                    return
                }
            }
            showErrorMessage(error.message)
        } else {
            showDefaultError()
        }
    }

    override fun showErrorMessage(error: String?) {
        if (error == null) {
            showDefaultError()
        } else {
            SnackbarHelper.toasterInstance.showSnackbar(this, error, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because reportShowScreen reads the injected utility.
        activityComponent.inject(this)
        utility.reportShowScreen(javaClass.canonicalName, null)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates layoutRes, so overriding that property replaces the container layout passed to
        // the constructor.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onPause() {
        // Detaching on pause and attaching on resume means only the resumed fragment receives the
        // commands navigatorHolder forwards.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first read of navigator builds it through createNavigator, so parentFragment and the
        // activity must be available by onResume.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    protected val activityComponent
        get() = (activity as BaseActivity).activityComponent

    // The activity's router, which the flow components are built with; read from the activity, so it
    // is there before this fragment's own injection has run
    protected val activityRouter: Router
        get() = (activity as BaseActivity).router

    protected val appComponent
        get() = (activity as BaseActivity).appComponent

    @get:LayoutRes
    open val layoutRes: Int
        get() = R.layout.fragment_container

    abstract val parentRouter: Router

    @get:IdRes
    open val containerId: Int
        get() = R.id.fragment_container

    protected val childManager: FragmentManager
        get() = childFragmentManager

    /**
     * Created once per fragment instance; every later read of navigator returns the same object.
     */
    private val componentLazy by lazy { createNavigator() }

    protected val navigator: Navigator
        get() = componentLazy

    abstract val navigatorHolder: NavigatorHolder

    protected open fun onViewReady() {}

    override fun consumeBackPress(): Boolean {
        // The shown child gets the first chance to handle the press. If it does not consume it,
        // one back-stack entry is popped. False is returned only when the stack is empty, leaving
        // the press to the caller.
        val currentFragment = childManager.findFragmentById(containerId)
        if (currentFragment is BackPressHandler) {
            if (currentFragment.consumeBackPress()) {
                return true
            }
        }
        return if (childManager.backStackEntryCount == 0) {
            false
        } else {
            childManager.popBackStack()
            true
        }
    }

    protected fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Any Throwable from startActivity, such as no installed app being able to open the URI,
        // becomes the default error message.
        try {
            startActivity(intent)
        }
        catch (e: Throwable) {
            showDefaultError()
        }
    }

    /**
     * Hook with no default behaviour; subclasses override it to react to touch events passed to
     * them.
     */
    open fun onTouch(event: MotionEvent) {}
}
