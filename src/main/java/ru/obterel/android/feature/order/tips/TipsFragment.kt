/*
 * Lets the user enter a tip for an order, choose a payment type and pay it, delegating the
 * decisions to TipsPresenter through the Moxy TipsView interface. onCreate builds a Google Pay
 * client and asks whether Google Pay is ready; the answer goes to presenter.setGooglePay, which
 * calls back showPaymentTypes to build the radio list. Typed amounts go to setTipAmount, and the
 * pay button calls sendTips, which either opens the Google Pay sheet through startPaymentData or
 * pays directly. Results from the Google Pay sheet and from PaymentActivity come back through
 * onActivityResult and end in onPaymentSuccess, which opens the tips receipt. The
 * paymentInProgress flag and showProgress together decide when the loading overlay may hide.
 */
package ru.obterel.android.feature.order.tips

import com.google.android.gms.wallet.Wallet
import com.google.android.gms.common.api.ApiException
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.PaymentBinding as FragmentOrderTipsBinding
import app.di.DialogComponent
import app.model2.PaymentMethods
import app.media.GooglePayRequestBuilder as GooglePayHelper
import utils.KeyboardUtils as KeyboardHelper
import java.lang.ref.WeakReference
import java.util.Locale
import app.catalog2.PaymentTypeModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.view.activity.PaymentActivity
import views.TipsView

class TipsFragment : BaseFragment2(), TipsView {

    private val binding by viewBinding(FragmentOrderTipsBinding::bind)

    /**
     * Wallet client assigned in onCreate before checkGooglePayReady runs; startPaymentData and the
     * readiness check both go through it.
     */
    lateinit var mPaymentsClient: com.google.android.gms.wallet.PaymentsClient

    @InjectPresenter
    lateinit var presenter: TipsPresenter

    /**
     * Reads the order id (Int.MIN_VALUE when absent) and the payment type array from the
     * arguments, casting each element to PaymentTypeModel, so an element of another type throws
     * ClassCastException. A missing array reaches setOrder as null.
     */
    @ProvidePresenter
    @Suppress("unused")
    fun providePresenter(): TipsPresenter {
        val orderId = requireArguments().getInt(
            "ru.dlvry.sushimama.extra.ORDER_ID",
            Int.MIN_VALUE
        )
        val parcelables = requireArguments().getParcelableArray("ru.dlvry.sushimama.extra.TYPES")
        val paymentTypeModels: List<PaymentTypeModel>? = parcelables?.map {
            it as PaymentTypeModel
        }?.toList()
        presenter.setOrder(orderId, paymentTypeModels)
        return presenter
    }

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_order_tips
    }

    /**
     * Stays false until the isReadyToPay result arrives; while false, showPaymentTypes leaves out
     * GPAY radios.
     */
    private var googlePayReady: Boolean = false

    /**
     * True from startPaymentData until the Google Pay result arrives; while true,
     * showProgress(false) does nothing.
     */
    private var paymentInProgress = false

    lateinit var router: Router

    private var chooseCardDialog: WeakReference<ChooseCardFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router and the other injected fields are
        // already set when the base class's onCreate runs.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        val googleWalletProvider = Wallet.getPaymentsClient(
            requireActivity(),
            Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .setTheme(1)
                .build()
        )
        this.mPaymentsClient = googleWalletProvider
        checkGooglePayReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appbar.backButton.setOnClickListener(::onBackClick)
        binding.appbar.toolbarTitle.setText(getString(R.string.add_tips_title))
        binding.amountTips.setText(String.format(Locale.getDefault(), "%d ₽", 0))
        binding.paymentButton.setOnClickListener(::onPayClick)
        binding.tipsInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty, non-numeric or out-of-range input such as "99999999999" fails toInt and
                // counts as 0; "150" gives 150, enables the button and shows "150 ₽".
                val tips = try {
                    s.toString().toInt()
                } catch (e: java.lang.NumberFormatException) {
                    0
                }
                presenter.setTipAmount(tips)
                binding.paymentButton.isEnabled = tips > 0
                binding.amountTips.text = String.format(Locale.getDefault(), "%d ₽", tips)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.tipsInput.isFocusableInTouchMode = true
        binding.tipsInput.requestFocus()
        val weakBinding = WeakReference(binding)
        // Hides the keyboard 400 ms after focusing; the callback holds the binding only weakly and
        // does nothing once it has been collected.
        binding.tipsInput.postDelayed({
            weakBinding.get()?.tipsInput?.let { KeyboardHelper.hide(it) }
        }, 400)
    }

    /**
     * Rebuilds the radio group from scratch on each call, one inflated RadioButton per type; an
     * empty list hides the group instead.
     */
    override fun showPaymentTypes(
        types: List<PaymentMethods>,
        defaultType: PaymentMethods?
    ) {
        if (types.isNotEmpty()) {
            binding.paymentTypesGroup.removeAllViews()
            // The listener is detached during the rebuild so radios checked here don't reach
            // onPaymentTypeChecked; it is attached again after the loop.
            binding.paymentTypesGroup.setOnCheckedChangeListener(null)
            binding.paymentTypesGroup.visibility = View.VISIBLE
            for ((i, type) in types.withIndex()) {
                val radio = requireActivity().layoutInflater.inflate(
                    R.layout.view_payment_type_item,
                    binding.paymentTypesGroup, false
                ) as RadioButton
                if (type.method == PaymentMethods.PaymentMethod.GPAY) {
                    // A GPAY type is skipped until Google Pay is ready, so radio ids can have
                    // gaps, e.g. types [card, GPAY, cash] give ids 0 and 2.
                    if (!googlePayReady) continue
                    radio.setText(R.string.payment_type_apple_pay)
                } else {
                    radio.text = type.name
                }
                // The tag carries the method string that onPaymentTypeChecked later passes to
                // presenter.selectType; the id is the index in types.
                radio.tag = type.method.toString()
                radio.id = i
                if (type.method == defaultType?.method) {
                    binding.paymentButton.text = type.name
                    radio.isChecked = true
                }
                binding.paymentTypesGroup.addView(radio)
            }
            // Replaces any label set inside the loop, depending only on whether the default type
            // is GPAY.
            binding.paymentButton.setText(
                if (defaultType?.method == PaymentMethods.PaymentMethod.GPAY) R.string.payment_type_apple_pay else R.string.pay
            )
            binding.paymentTypesGroup.setOnCheckedChangeListener(::onPaymentTypeChecked)
            binding.paymentTypesGroup.refresh()
        } else {
            binding.paymentTypesGroup.visibility = View.GONE
        }
    }

    /**
     * Returns without asking the client when the builder yields null; googlePayReady then stays
     * false and presenter.setGooglePay isn't called from here.
     */
    private fun checkGooglePayReady() {
        val readyToPayJsonStr = GooglePayHelper.createIsReadyToPayRequest() ?: return

        // isReadyToPay returns a task; its result is handled once it completes.
        com.google.android.gms.wallet.IsReadyToPayRequest.fromJson(readyToPayJsonStr.toString()).let {
            mPaymentsClient.isReadyToPay(it).addOnCompleteListener(::onReadyToPayResult)
        }
    }

    /**
     * An ApiException or a null result both count as not ready.
     */
    private fun onReadyToPayResult(future: com.google.android.gms.tasks.Task<Boolean>) {
        var result: Boolean
        try {
            result = future.getResult(ApiException::class.java) ?: false
        } catch (exception: ApiException) {
            result = false
        }
        // The flag is stored before the presenter call so that showPaymentTypes, reached through
        // setGooglePay, sees the new value.
        this.googlePayReady = result
        presenter.setGooglePay(result)
    }

    private fun onBackClick(view: View) {
        router.exit()
    }

    private fun onPayClick(view: View) {
        // No token and no card: the presenter decides between starting Google Pay and sending the
        // tip directly.
        presenter.sendTips(null, null)
    }

    private fun onPaymentTypeChecked(group: RadioGroup?, checkedId: Int) {
        // Returns when the group is null or no view has that id.
        val radio = group?.findViewById<View>(checkedId) ?: return
        presenter.selectType(radio.tag.toString())
        binding.paymentButton.setText(
            if (radio.tag.toString() == "google_pay") R.string.payment_type_apple_pay else R.string.pay
        )
        group.invalidate()
    }

    /**
     * AutoResolveHelper shows the Google Pay sheet and delivers its outcome to onActivityResult
     * under LOAD_PAYMENT_DATA_REQUEST_CODE. The flag is raised before showProgress(true) so that
     * the presenter's following showProgress(false) is ignored and the overlay stays up.
     */
    override fun startPaymentData(paymentDataRequestJson: String) {
        val paymentDataRequest = com.google.android.gms.wallet.PaymentDataRequest.fromJson(paymentDataRequestJson)
        val futurePaymentData = mPaymentsClient.loadPaymentData(paymentDataRequest)
        com.google.android.gms.wallet.AutoResolveHelper.resolveTask(
            futurePaymentData,
            requireActivity(),
            LOAD_PAYMENT_DATA_REQUEST_CODE
        )
        this.paymentInProgress = true
        showProgress(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PaymentActivity.Launcher.requestCode() -> {
                // The web payment succeeded: presenter.finish leads to onPaymentSuccess and the
                // receipt screen.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.finish()
                } else {
                    paymentInProgress = false
                    showProgress(false)
                    Toast.makeText(activity, getString(R.string.payment_error), Toast.LENGTH_LONG)
                        .show()
                }
            }
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                // Cleared before either branch so the later showProgress(false), here or from the
                // presenter, can hide the overlay.
                paymentInProgress = false

                if (resultCode == Activity.RESULT_OK) {
                    // The token taken from the payment data is sent through sendTips again; the
                    // non-empty token makes the presenter skip its Google Pay branch and call the
                    // use case.
                    val paymentData = com.google.android.gms.wallet.PaymentData.getFromIntent(data!!)!!
                    val paymentInformation = paymentData.toJson()
                    val gToken = GooglePayHelper.extractToken(paymentInformation)
                    presenter.sendTips(gToken, null)
                } else {
                    showProgress(false)
                    Toast.makeText(activity, getString(R.string.payment_error), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    override fun showProgress(value: Boolean) {
        // Showing always goes through; hiding only does when no Google Pay payment is pending. For
        // example, with paymentInProgress true, showProgress(false) leaves the overlay visible.
        if (!paymentInProgress || value) {
            binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    override fun openPaymentWebView(url: String) {
        PaymentActivity.Launcher.start(this, url, null, null)
    }

    override fun onPaymentSuccess(orderId: Int) {
        // Dismisses the card chooser dialog if one is still referenced, then clears the reference
        // before navigating.
        chooseCardDialog?.get()?.dismiss()
        chooseCardDialog = null
        router.navigateTo(ScreenRouter.instance.openTipsReceipt(orderId))
    }

    companion object {
        //Request code for google pay
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 42
    }
}
