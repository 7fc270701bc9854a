package ru.obterel.android.feature.order.tips

import B2.q_2
import T1.b_2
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
import helpers.GooglePayHelper
import helpers.KeyboardHelper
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

    lateinit var mPaymentsClient: B2.n_2

    @InjectPresenter
    lateinit var presenter: TipsPresenter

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

    private var googlePayReady: Boolean = false

    private var paymentInProgress = false

    lateinit var router: Router

    private var chooseCardDialog: WeakReference<ChooseCardFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        val googleWalletProvider = q_2.a(
            requireActivity(),
            q_2.a_2.a_3()
                .b(1)
                .c(1)
                .a()
        )
        this.mPaymentsClient = googleWalletProvider
        checkGooglePayReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appbar.backButton.setOnClickListener(::onBackClick)
        binding.appbar.title.setText(getString(R.string.add_tips_title))
        binding.amountTips.setText(String.format(Locale.getDefault(), "%d ₽", 0))
        binding.paymentButton.setOnClickListener(::onPayClick)
        binding.tipsInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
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
        binding.tipsInput.postDelayed({
            KeyboardHelper.hideKeyboard(weakBinding.get()?.tipsInput)
        }, 400)
    }

    override fun showPaymentTypes(
        types: List<PaymentMethods>,
        defaultType: PaymentMethods?
    ) {
        if (types.isNotEmpty()) {
            binding.paymentTypesGroup.removeAllViews()
            binding.paymentTypesGroup.setOnCheckedChangeListener(null)
            binding.paymentTypesGroup.visibility = View.VISIBLE
            for ((i, type) in types.withIndex()) {
                val radio = requireActivity().layoutInflater.inflate(
                    R.layout.view_payment_type_item,
                    binding.paymentTypesGroup, false
                ) as RadioButton
                if (type.method == PaymentMethods.PaymentMethod.GPAY) {
                    if (!googlePayReady) continue
                    radio.setText(R.string.payment_type_apple_pay)
                } else {
                    radio.text = type.name
                }
                radio.tag = type.method.toString()
                radio.id = i
                if (type.method == defaultType?.method) {
                    binding.paymentButton.text = type.name
                    radio.isChecked = true
                }
                binding.paymentTypesGroup.addView(radio)
            }
            binding.paymentButton.setText(
                if (defaultType?.method == PaymentMethods.PaymentMethod.GPAY) R.string.payment_type_apple_pay else R.string.pay
            )
            binding.paymentTypesGroup.setOnCheckedChangeListener(::onPaymentTypeChecked)
            binding.paymentTypesGroup.refresh()
        } else {
            binding.paymentTypesGroup.visibility = View.GONE
        }
    }

    private fun checkGooglePayReady() {
        val readyToPayJsonStr = GooglePayHelper.instance.readyToPayRequest() ?: return

        // isReadyToPay returns a task; its result is handled once it completes.
        B2.f_2.C1(readyToPayJsonStr.toString()).let {
            mPaymentsClient.u(it).c(::onReadyToPayResult)
        }
    }

    private fun onReadyToPayResult(future: A2.i_2<Boolean>) {
        var result: Boolean
        try {
            result = future.q(b_2::class.java) ?: false
        } catch (exception: b_2) {
            result = false
        }
        this.googlePayReady = result
        presenter.setGooglePay(result)
    }

    private fun onBackClick(view: View) {
        router.back()
    }

    private fun onPayClick(view: View) {
        presenter.sendTips(null, null)
    }

    private fun onPaymentTypeChecked(group: RadioGroup?, checkedId: Int) {
        val radio = group?.findViewById<View>(checkedId) ?: return
        presenter.selectType(radio.tag.toString())
        binding.paymentButton.setText(
            if (radio.tag.toString() == "google_pay") R.string.payment_type_apple_pay else R.string.pay
        )
        group.invalidate()
    }

    override fun startPaymentData(paymentDataRequestJson: String) {
        val paymentDataRequest = B2.k_2.C1(paymentDataRequestJson)
        val futurePaymentData = mPaymentsClient.v(paymentDataRequest)
        B2.b_2.c(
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
                paymentInProgress = false

                if (resultCode == Activity.RESULT_OK) {
                    val paymentData = B2.j_2.C1(data!!)!!
                    val paymentInformation = paymentData.E1()
                    val gToken = GooglePayHelper.instance.extractToken(paymentInformation)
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
        if (!paymentInProgress || value) {
            binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    override fun openPaymentWebView(url: String) {
        PaymentActivity.Launcher.start(this, url, null, null)
    }

    override fun onPaymentSuccess(orderId: Int) {
        chooseCardDialog?.get()?.dismiss()
        chooseCardDialog = null
        router.navigateTo(ScreenRouter.instance.openTipsReceipt(orderId))
    }

    companion object {
        //Request code for google pay
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 42
    }
}
