/*
 * Base Moxy fragment that injects its dependencies from the host activity, reports the screen to
 * analytics, inflates the layout a subclass names and turns presenter errors into toasts or alert
 * dialogs. showError picks a message by exception type and falls back through showErrorMessage to
 * showDefaultError. Subscriptions added to disposables live until onDestroy disposes them. Nested
 * screens reach a DI component through getComponent, which walks up the parent fragments and ends
 * at the activity.
 */
package app.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.network.ApiErrorFactory
import app.cart.error.ApiException
import javax.inject.Provider
import app.errors.ItemException.MissingItemException
import securestore.prefs.CredentialStore
import com.github.terrakok.cicerone.Router
import app.snackbar.SnackbarHelper
import analytics.Analytics
import analytics.AnalyticsUtility
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.MvpAppCompatFragment
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.view.base.BaseActivity

abstract class BaseFragment2 : MvpAppCompatFragment(), BaseView {

    /**
     * These fields are filled in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mainRouter: Router
    @Inject lateinit var cache: AppCache
    @Inject lateinit var credentialStore: CredentialStore
    @Inject lateinit var utility: AnalyticsUtility

    /**
     * Disposed once in onDestroy; RxJava disposes anything added to a disposed CompositeDisposable
     * right away, so subscriptions made after that never run.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Returns the same instance as disposables, not a copy.
     */
    protected val disposablesAccessor: CompositeDisposable get() = disposables
    private var progressEnabled: Boolean = true

    // Looks up the DI component through the chain of parent fragments
    fun getComponent(): Any? =
        when (val parent = parentFragment) {
            is Provider<*> -> parent.get()
            is BaseFragment2 -> parent.getComponent()
            is BaseBottomSheet -> parent.findComponent()
            else -> (activity as? Provider<*>)?.get()
        }

    /**
     * Class.cast returns null for a null component, which leads to the exception here; a component
     * of the wrong type throws ClassCastException from the cast instead.
     */
    protected fun <C> requireComponent(type: Class<C>): C =
        type.cast(getComponent())
            ?: throw Exception("HasComponent not impl")

    /**
     * A null component is not an instance of any class, so this returns false when no provider is
     * found.
     */
    protected fun <C> hasComponent(type: Class<C>): Boolean =
        type.isInstance(getComponent())


    override fun showMessage(@StringRes message: Int) {
        SnackbarHelper.showToast(this, message, Toast.LENGTH_SHORT)
    }

    fun showAlert(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton("OK", null).create().show()
    }

    private fun showOkDialog() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.requested_product_not_in_delivery)
            .setPositiveButton("OK", null).create().show()
    }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any) {
        SnackbarHelper.showToast(this, getString(resId, *formatArgs), Toast.LENGTH_SHORT)
    }

    /**
     * Order matters: connection failures get a fixed text, cancelled promotions win over the error
     * code, and any other exception type gets the default error.
     */
    override fun showError(e: Throwable) {
        when (e) {
            is ApiErrorFactory -> {
                if (e.isConnectionError) {
                    showMessage(R.string.connection_error)
                } else {
                    showErrorMessage(e.message)
                }
            }
            is MissingItemException -> showErrorMessage(getString(R.string.error_item_missing, e.itemName))
            is ApiException -> {
                // Only the first cancelled promotion's title is shown, and returning skips the
                // error code check.
                val promoCancelled = e.cancelledPromoEvents
                if (!promoCancelled.isNullOrEmpty()) {
                    showAlert(getString(R.string.deleted_promotion_msg, promoCancelled[0]?.title))
                    return
                }
                // Promotions cancelled inside the returned cart are checked only when the
                // exception itself lists none.
                val cartPromoeventsCancelled = e.cart?.promoeventsCancelled
                if (!cartPromoeventsCancelled.isNullOrEmpty()) {
                    showAlert(getString(R.string.deleted_promotion_msg, cartPromoeventsCancelled[0].title))
                    return
                }
                // A delivery department error gets a fixed dialog instead of the server text.
                if (e.errorCode == ApiException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.value) {
                    showOkDialog()
                } else {
                    showErrorMessage(e.message)
                }
            }
            else -> showDefaultError()
        }
    }

    /**
     * A missing text falls back to the default error, so a toast is always shown.
     */
    override fun showErrorMessage(error: String?) {
        if (error == null) {
            showDefaultError()
            return
        }

        SnackbarHelper.showToast(this, error, Toast.LENGTH_SHORT)
    }

    protected fun callPhone(phone: String?) {
        // Null and "" are both rejected before a tel URI is built.
        if (phone.isNullOrEmpty()) {
            showMessage(R.string.invalid_phone_number)
            return
        }

        try {
            val uri = Uri.fromParts("tel", phone, null)
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            val intent = Intent(Intent.ACTION_DIAL, uri)
            startActivity(intent)
        } catch (t: Throwable) {
            showDefaultError()
        }
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast fails unless the
     * application is an ObterelApplication.
     */
    val appInstance: ObterelApplication get() = requireActivity().application as ObterelApplication

    override fun showDefaultError() {
        showMessage(R.string.default_error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).activityComponent.inject(this)
        utility.reportShowScreen(javaClass.canonicalName, null)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        // attachToRoot is false because the fragment manager adds the returned view itself; a null
        // layout id falls back to the default view.
        return layoutResId?.let { inflater.inflate(it, container, false) }
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    abstract fun getLayoutResId(): Int?

    override fun onDestroy() {
        if (!disposables.isDisposed) disposables.dispose()
        super.onDestroy()
    }

    /**
     * Hook for subclasses, called after super.onViewCreated so the view hierarchy already exists.
     */
    protected open fun onViewReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    protected fun openUrl(url: String) {
        // Uri.parse does no checking, so a bad url only shows up as a failed start, which shows
        // the default error.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (th: Throwable) {
            showDefaultError()
        }
    }

    // Opens the uri in an external app, or falls back to the market page when no app can handle it
    protected fun openUriOrMarket(uri: Uri?, marketUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = requireActivity().packageManager
        // Flags 0 means any activity matching the intent counts; an empty list sends the user to
        // the market url instead.
        val activities = packageManager.queryIntentActivities(intent, 0)

        if (activities.isNotEmpty()) {
            startActivity(intent)
        } else if (marketUrl != null) {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data = Uri.parse(marketUrl)
            try {
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                showMessage(R.string.cannot_open_external_app)
            }
        } else {
            showMessage(R.string.cannot_open_external_app)
        }
    }

    protected fun setProgressEnabled(enabled: Boolean) {
        progressEnabled = enabled
    }
}
