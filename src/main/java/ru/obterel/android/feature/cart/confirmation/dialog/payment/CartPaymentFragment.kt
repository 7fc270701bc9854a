/*
 * Bottom sheet where the user picks a payment type for the cart. onCreate builds a Google Pay
 * payments client, checks whether Google Pay is ready and passes the answer to the presenter. The
 * presenter then fills the list through updatePaymentTypes, and the user's pick comes back through
 * submit. The chosen type leaves as a fragment result under the payment-type key, or as null when
 * the sheet is cancelled. Cash with delivery goes through the change dialog first, and the result
 * is sent only after that dialog reports back.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import app.ui.binding.PaymentTypesBinding as FragmentCartPaymentBinding
import app.di.CartConfirmationComponent
import app.model2.Delivery
import app.model2.PaymentMethods
import app.snackbar.ViewUtils.hide
import app.snackbar.ViewUtils.show
import javax.inject.Inject
import app.catalog2.PaymentMethodItem
import app.catalog2.PaymentTypeModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import app.cart.view.CartPaymentView
import payment.PaymentItemsAdapter
import ru.obterel.android.R
import app.media.GooglePayRequestBuilder

class CartPaymentFragment : BaseBottomSheet(), CartPaymentView {

    @Inject
    @InjectPresenter
    lateinit var presenter: CartPaymentPresenter

    private val binding by viewBinding(FragmentCartPaymentBinding::bind)
    /**
     * Lazy, so the adapter is built after injection. Row clicks go straight to
     * presenter.selectPaymentType.
     */
    private val paymentItemsAdapter by lazy { PaymentItemsAdapter(presenter::selectPaymentType) }
    private var paymentsClient: PaymentsClient? = null

    @Inject
    lateinit var appRouter: Router

    @Inject
    lateinit var router: Router

    override fun getLayoutResId(): Int?
        = R.layout.fragment_cart_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The client must exist before checkReadyToPay, which dereferences it with !!.
        paymentsClient = Wallet.getPaymentsClient(
            requireActivity(),
            Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .setTheme(1)
                .build()
        )
        checkReadyToPay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recycler.adapter = paymentItemsAdapter
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling sends an explicit null payment type, so the listener can tell that the sheet
        // closed without a choice.
        setFragmentResult(
            "ru.dlvry.sushimama.CHOOSE_PAYMENT_TYPE_DIALOG",
            bundleOf("ru.dlvry.sushimama.PAYMENT_TYPE" to null)
        )
        super.onCancel(dialog)
    }

    private fun checkReadyToPay() {
        // If the request builder returns null, no check is made and setReady is never called.
        val isReadyToPayRequestJson = GooglePayRequestBuilder.createIsReadyToPayRequest() ?: return
        val isReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString())
        val task = paymentsClient!!.isReadyToPay(isReadyToPayRequest)
        task.addOnCompleteListener { completedTask ->
            var isReady = false

            try {
                // A null result counts as false, and an ApiException also leaves isReady false. In
                // both cases the presenter gets false instead of no answer.
                isReady = completedTask.getResult(ApiException::class.java) ?: false
            } catch (exception: ApiException) {
                // a failed check leaves Google Pay marked as not ready
            }

            presenter.setReady(isReady)
        }
    }

    @ProvidePresenter
    fun createPresenter() = presenter

    /**
     * An empty list swaps the recycler for the empty-state view and does not touch the adapter's
     * current list.
     */
    override fun updatePaymentTypes(paymentItems: List<PaymentMethodItem>, indexUpdate: List<Int>) {
        if (paymentItems.isEmpty()) {
            show(binding.paymentTypesEmpty)
            hide(binding.recycler)
        } else {
            hide(binding.paymentTypesEmpty)
            show(binding.recycler)
            // A mutable copy is submitted. Then each index in indexUpdate, such as [0, 2], is
            // passed to updateItem.
            paymentItemsAdapter.submitList(paymentItems.toMutableList())
            if (indexUpdate.isNotEmpty()) {
                indexUpdate.forEach { idx ->
                    paymentItemsAdapter.updateItem(idx)
                }
            }
        }
    }

    override fun submit(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?) {
        // Only the CASH method combined with DELIVERY takes the change-dialog path. Any other
        // method or delivery type returns the choice immediately.
        val isCashPaymentOnDelivery = PaymentMethods.PaymentMethod.fromCode(paymentType?.type) == PaymentMethods.PaymentMethod.CASH && deliveryType == Delivery.DeliveryType.DELIVERY
        if (isCashPaymentOnDelivery) {
            // The listener sits on the parent fragment manager, which is the same one the change
            // dialog is shown on. It is bound to this fragment's lifecycle. When the change dialog
            // calls closeDialog, the payment type kept in this closure is published and this sheet
            // is dismissed.
            parentFragmentManager.setFragmentResultListener("ru.dlvry.sushimamaCart.Change.REQUEST.KEY", this) { _, _ ->
                setFragmentResult("ru.dlvry.sushimama.CHOOSE_PAYMENT_TYPE_DIALOG", bundleOf("ru.dlvry.sushimama.PAYMENT_TYPE" to paymentType))
                dismiss()
            }
            // The sheet stays open behind the change dialog until that dialog's result arrives.
            CartChangeRedesignDialog.createInstance().show(parentFragmentManager, "ru.dlvry.sushimamaCart.Change.Redesign")
        } else {
            setFragmentResult(
                "ru.dlvry.sushimama.CHOOSE_PAYMENT_TYPE_DIALOG",
                bundleOf("ru.dlvry.sushimama.PAYMENT_TYPE" to paymentType)
            )
            dismiss()
        }
    }

    override fun showLoading(value: Boolean) {
        binding.loading.root.isVisible = value
    }

    /**
     * Errors from the presenter go to the base sheet's showError.
     */
    override fun showThrowError(error: Throwable) {
        showError(error)
    }

    companion object

}
