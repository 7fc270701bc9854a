/*
 * Dialog that asks the user to confirm a delivery or pickup address before the cart and reports
 * the answer as a fragment result. newInstance puts the street, building number and pickup flag
 * into the arguments. onCreate reads them back, and onViewCreated shows them with a title chosen
 * by the flag. Both buttons post a Boolean under CHECK_ADDRESS_RESULT_KEY to
 * CHECK_ADDRESS_REQUEST_KEY before closing, and onDismiss posts true unless cancel was tapped.
 */
package app.bonus

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.ui.binding.AddressConfirmBinding
import app.ui.base.MotionDialogFragment
import app.ui.base.viewBinding
import ru.obterel.android.R

class CheckAddressModal : MotionDialogFragment() {

    private val binding: AddressConfirmBinding by viewBinding(AddressConfirmBinding::bind)
    private var streetName: String? = null
    private var buildNumber: String? = null
    private var isSelfDelivery = false
    private var isCancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read in onCreate so the fields are set before onViewCreated runs. Without
        // arguments, the street and build stay null and pickup stays false.
        arguments?.let { bundle ->
            streetName = bundle.getString(ARG_ADDRESS_STREET)
            buildNumber = bundle.getString(ARG_ADDRESS_BUILD_NUMBER)
            isSelfDelivery = bundle.getBoolean(ARG_IS_SELF_DELIVERY)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCancelled) return
        val result = Bundle().apply {
            // A dismissal without cancel posts true to the listener registered under the request key.
            putBoolean(CHECK_ADDRESS_RESULT_KEY, true)
        }
        setFragmentResult(CHECK_ADDRESS_REQUEST_KEY, result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No address text is set when the street is null. For example, street Main with build 5
        // shows Main 5, and with an empty build it shows just Main.
        streetName?.let {
            val builder = StringBuilder(it)
            if (!buildNumber.isNullOrEmpty()) {
                builder.append(" ")
                builder.append(buildNumber)
            }
            binding.addressView.text = builder.toString()
        }
        updateTitle(isSelfDelivery)
        binding.yesButton.setOnClickListener(::onConfirmClick)
        binding.noButton.setOnClickListener(::onCancelClick)
    }

    override fun getLayoutResId(): Int? = R.layout.address_confirm

    private fun updateTitle(isSelfDelivery: Boolean) {
        // Pickup orders get the pickup-confirmation text, and all others get the delivery one.
        binding.sureText.setText(if (isSelfDelivery) R.string.modal_confirm_pickup_before_cart else R.string.modal_still_confirm_before_cart)
    }

    private fun onConfirmClick(view: View) {
        val result = Bundle().apply {
            putBoolean(CHECK_ADDRESS_RESULT_KEY, true)
        }
        setFragmentResult(CHECK_ADDRESS_REQUEST_KEY, result)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        val result = Bundle().apply {
            putBoolean(CHECK_ADDRESS_RESULT_KEY, false)
        }
        isCancelled = true
        setFragmentResult(CHECK_ADDRESS_REQUEST_KEY, result)
        // The result is false here, and it is posted before the dialog closes.
        dismissDialog()
    }

    companion object Factory {

        /**
         * The building number is stored as given; an empty one adds nothing to the address line.
         */
        fun newInstance(addressStreet: String, addressNumberBuild: String, isSelfDelivery: Boolean): CheckAddressModal {
            val checkAddressModal = CheckAddressModal()
            val bundle = Bundle().apply {
                putString(ARG_ADDRESS_STREET, addressStreet)
                putString(ARG_ADDRESS_BUILD_NUMBER, addressNumberBuild)
                putBoolean(ARG_IS_SELF_DELIVERY, isSelfDelivery)
            }
            checkAddressModal.arguments = bundle
            return checkAddressModal
        }

        const val CHECK_ADDRESS_REQUEST_KEY = "ru.dlvry.sushimama.CheckAddressModal.REQUEST_KEY"
        const val CHECK_ADDRESS_RESULT_KEY = "ru.dlvry.sushimama.CheckAddressModal.RESULT_KEY"

        private const val ARG_ADDRESS_STREET = "ru.dlvry.sushimama.CheckAddressModal.ADDRESS_STREET"
        private const val ARG_ADDRESS_BUILD_NUMBER = "ru.dlvry.sushimama.CheckAddressModal.ADDRESS_BUILD_NUMBER"
        private const val ARG_IS_SELF_DELIVERY = "ru.dlvry.sushimama.CheckAddressModal.IS_SELF_DELIVERY"
    }
}
