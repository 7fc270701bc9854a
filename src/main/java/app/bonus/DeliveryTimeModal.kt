/*
 * Dialog that explains when an order will arrive. The caller passes the delivery type ordinal, an
 * optional date, the minutes and a display time zone as arguments. onViewCreated turns them into a
 * DeliveryBadge for the info line and icon, then maps the badge state to a description. The action
 * button posts true under DELIVERY_TIME_RESULT_KEY to DELIVERY_TIME_REQUEST_KEY and dismisses.
 */
package app.bonus

import android.os.Bundle
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import app.ui.binding.DeliveryInfoBinding
import app.delivery2.DeliveryBadge
import app.model2.Delivery
import app.ui.base.MotionDialogFragment
import app.ui.base.viewBinding
import ru.obterel.android.R
import java.util.Date

class DeliveryTimeModal : MotionDialogFragment() {

    private val binding: DeliveryInfoBinding by viewBinding(DeliveryInfoBinding::bind)

    private fun getDeliveryText(type: DeliveryBadge.DeliveryState): String {
        // The when is an expression over every DeliveryState, so a new state will not compile
        // until it gets a text here. UNKNOWN yields an empty description.
        return when (type) {
            DeliveryBadge.DeliveryState.UNKNOWN -> ""
            DeliveryBadge.DeliveryState.DELIVERY_REGULAR -> getString(R.string.delivery_regular_info)
            DeliveryBadge.DeliveryState.DELIVERY_HIGH_LOAD -> getString(R.string.delivery_high_load_info)
            // Pickup shows the pickup text, a blank line, then the regular delivery text.
            DeliveryBadge.DeliveryState.SELF_REGULAR -> getString(R.string.pickup_info) + "\n\n" + getString(R.string.delivery_regular_info)
            DeliveryBadge.DeliveryState.DELIVERY_CLOSED -> getString(R.string.feature_development)
        }
    }

    private fun onConfirmClick(view: View?) {
        val result = Bundle().apply {
            putBoolean(DELIVERY_TIME_RESULT_KEY, true)
        }
        setFragmentResult(DELIVERY_TIME_REQUEST_KEY, result)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored ordinal indexes DeliveryType.values(), so it must be in range or this line
        // throws. A missing key reads as 0, which is the first type.
        val orderType = Delivery.DeliveryType.values()[requireArguments().getInt(DELIVERY_TIME_INFO_TYPE_KEY)]
        val deliveryDate: Date? = requireArguments().getSerializable(DELIVERY_TIME_DATE_KEY) as? Date
        val deliveryTimeMinutes = requireArguments().getInt(DELIVERY_TIME_KEY)
        val displayTimeZone = requireArguments().getString(DISPLAY_TIME_ZONE)
        // Without a date there is no badge: the info text and icon are set to null, and the
        // description keeps its layout value.
        val badge = deliveryDate?.let { DeliveryBadge(orderType, it, deliveryTimeMinutes, displayTimeZone) }

        binding.deliveryInfoView.text = badge?.buildText(requireContext())
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.deliveryInfoView,
            badge?.getIcon(requireContext()),
            null,
            null,
            null
        )
        badge?.let {
            binding.descriptionView.text = getDeliveryText(it.state)
        }
        binding.actionButton.setOnClickListener(::onConfirmClick)

    }

    override fun getLayoutResId(): Int? = R.layout.delivery_info

    companion object Factory {

        fun newInstance(deliveryTypeOrdinal: Int, deliveryDate: Date?, deliveryTime: Int?, displayTimeZone: String?): DeliveryTimeModal {
            val checkAddressModal = DeliveryTimeModal()
            // Capacity 4 matches the four entries. A null deliveryTime is stored as 0 minutes.
            val bundle = Bundle(4).apply {
                putInt(DELIVERY_TIME_INFO_TYPE_KEY, deliveryTypeOrdinal)
                putSerializable(DELIVERY_TIME_DATE_KEY, deliveryDate)
                putInt(DELIVERY_TIME_KEY, deliveryTime ?: 0)
                putString(DISPLAY_TIME_ZONE, displayTimeZone)
            }
            checkAddressModal.arguments = bundle
            return checkAddressModal
        }

        const val DELIVERY_TIME_REQUEST_KEY = "ru.dlvry.sushimama.DeliveryTimeModal.REQUEST_KEY"
        const val DELIVERY_TIME_RESULT_KEY = "ru.dlvry.sushimama.DeliveryTimeModal.RESULT_KEY"

        private const val DELIVERY_TIME_INFO_TYPE_KEY = "ru.dlvry.sushimama.DeliveryTimeModal.INFO_TYPE"
        private const val DELIVERY_TIME_DATE_KEY = "ru.dlvry.sushimama.DeliveryTimeModal.DELIVERY_DATE"
        private const val DELIVERY_TIME_KEY = "ru.dlvry.sushimama.DeliveryTimeModal.DELIVERY_TIME"
        private const val DISPLAY_TIME_ZONE = "display_time_zone"
    }
}
