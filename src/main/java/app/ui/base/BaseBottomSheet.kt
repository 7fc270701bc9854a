/*
 * Base for Moxy bottom-sheet dialogs. Each sheet injects itself from the host BaseActivity and
 * reports the screen to analytics. It opens fully expanded and inflates the layout a subclass
 * names. Errors passed to showError become a snackbar, a toast, an OK dialog about a cancelled
 * promo event, or an address picker, depending on their type and error code. Subclasses reach
 * their DI component through findComponent, which walks up the parent fragments. When the address
 * picker reports a dismissal, the sheet sends the main router to delivery selection and closes the
 * picker.
 */
package app.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsUtility
import di.HasComponent
import app.errors.ItemException.MissingItemException
import app.network.ApiErrorFactory
import app.cart.error.ApiException
import dialogs.SelectAddressDialog
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.view.base.BaseActivity
import com.github.terrakok.cicerone.Router
import app.snackbar.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Request key the address picker's result is delivered under; showAddressDialog registers the
 * listener with it and onAddressSelected checks it again.
 */
private const val KEY_DISMISS = "ru.dlvry.sushimama.SelectAddressDialog.request_key"

abstract class BaseBottomSheet : MvpBottomSheetDialogFragment(), BaseView {

    @Inject
    lateinit var utility: AnalyticsUtility

    @Inject
    lateinit var mainRouter: Router

    /**
     * Holds at most one listener: setDismissListener replaces any earlier one, and the listener is
     * called after every dismissal, once the superclass has handled it.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Returning null leaves view creation to the superclass instead of inflating a layout.
     */
    abstract fun getLayoutResId(): Int?

    // Resolves the DI component from the parent fragment chain
    fun findComponent(): Any? {
        // Branches are tried in order, so a parent matching several types uses the first that
        // matches. A parent BaseBottomSheet repeats the search from its own parent. No parent or
        // an unmatched one yields null.
        return when (val parent = parentFragment) {
            is HasComponent<*> -> parent.component
            is Provider<*> -> parent.get()
            is BaseFragment2 -> parent.getComponent()
            is BaseBottomSheet -> parent.findComponent()
            else -> null
        }
    }

    override fun showMessage(@StringRes text: Int) {
        SnackbarHelper.toasterInstance.showToastRes(this, text, 0)
    }

    override fun showFormattedMessage(@StringRes text: Int, vararg args: Any) {
        val formatted = getString(text, *args)
        SnackbarHelper.toasterInstance.showSnackbar(this, formatted, 0)
    }

    override fun showError(error: Throwable) {
        if (error is ApiErrorFactory) {
            showErrorMessage(error.message)
        }
        if (error is MissingItemException) {
            showErrorMessage(getString(R.string.error_missing_item, error.itemName))
        }
        // For ApiException, promo events cancelled on the exception itself are checked before
        // those on its cart. Only the first event's title is shown, and either case ends the
        // handling.
        if (error is ApiException) {
            run {
                val cancelledPromoevents = error.cancelledPromoEvents
                if (!cancelledPromoevents.isNullOrEmpty()) {
                    showOkDialog(getString(R.string.dialog_promo_cancelled, cancelledPromoevents[0]?.title))
                    return
                }
            }
            run {
                val cancelledPromoevents = error.cart?.promoeventsCancelled ?: emptyList()
                if (cancelledPromoevents.isNotEmpty()) {
                    showOkDialog(getString(R.string.dialog_promo_cancelled, cancelledPromoevents[0].title))
                    return
                }
            }
            // An invalid department-delivery code opens the address picker instead of showing a
            // message.
            if (error.errorCode == ApiException.ErrorCode.INVALID_DEPARTMENT_DELIVERY.value) {
                showAddressDialog()
            } else {
                showErrorMessage(error.message)
            }
            return
        }
        showDefaultError()
    }

    override fun showErrorMessage(error: String?) {
        if (error == null) {
            showDefaultError()
        } else {
            SnackbarHelper.toasterInstance.showSnackbar(this, error, 0)
        }
    }

    /**
     * Class.cast throws ClassCastException when the component is of another type, while a null
     * component leads to the generic Exception; hasComponent makes the same check without
     * throwing.
     */
    protected fun <C: Any> requireComponent(type: Class<C>)
            = type.cast(findComponent()) ?: throw Exception("HasComponent not impl")

    protected fun <C: Any> hasComponent(type: Class<C>)
            = type.isInstance(findComponent())

    override fun showDefaultError() {
        showMessage(R.string.error_default)
    }

    /**
     * Injection must run before reportShowScreen reads utility; the cast fails if the host
     * activity is not a BaseActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity)
                .activityComponent.inject(this)
        utility.reportShowScreen(javaClass.canonicalName, null)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.behavior.apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutResId()
        // Adjust-resize lets the dialog window shrink when the soft keyboard opens, rather than
        // being covered by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return if (layoutId == null) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    fun showOkDialog(message: String) {
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create().show()
    }

    fun showStringToast(@StringRes stringId: Int) {
        SnackbarHelper.toasterInstance.showToast(this, getString(stringId), 0)
    }

    private fun showAddressDialog() {
        val dialog = SelectAddressDialog.newInstance()
        // The listener is tied to viewLifecycleOwner, so this needs the sheet's view to exist, and
        // the listener is cleared when that view is destroyed.
        childFragmentManager.setFragmentResultListener(
            KEY_DISMISS,
            viewLifecycleOwner
        ) { requestKey, result ->
            onAddressSelected(dialog, requestKey, result)
        }
        dialog.show(childFragmentManager, "SelectAddressDialog")
    }

    private fun onAddressSelected(dialog: SelectAddressDialog, requestKey: String, result: Bundle) {
        if (requestKey != KEY_DISMISS) {
            return
        }
        // Bundle.getBoolean yields false when the key is absent, so such a result leaves the
        // picker open and navigates nowhere.
        val dismiss = result.getBoolean("result_key")
        if (dismiss) {
            // On true, opens delivery selection with its confirmation dialog enabled, then closes
            // the picker.
            mainRouter.navigateTo(ScreenRouter.instance.openSelectDelivery(showConfirmationDialog = true))
            dialog.dismiss()
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
