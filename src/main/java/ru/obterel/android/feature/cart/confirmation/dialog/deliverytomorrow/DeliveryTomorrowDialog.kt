/*
 * Bottom sheet that shows the cart's earliest delivery time and the department's working hours. It
 * only displays what its presenter pushes through showDeliveryTime. When that data is missing, the
 * presenter closes the sheet instead, and the OK button simply dismisses it.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.delivery.view.DeliveryTimeView
import app.di.CartConfirmationComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.DialogBinding as DialogDeliveryTomorrowBinding
import app.media.DateFormatter
import java.util.Date

class DeliveryTomorrowDialog : BaseBottomSheet(), DeliveryTimeView {

    override fun getLayoutResId(): Int? = R.layout.dialog

    private val binding by viewBinding(DialogDeliveryTomorrowBinding::bind)

    @InjectPresenter
    lateinit var presenter: DeliveryTomorrowPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(CartConfirmationComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOkButton()
    }

    private fun setupOkButton() {
        binding.ok.setOnClickListener {
            dismiss()
        }
    }

    @ProvidePresenter
    fun providePresenter(): DeliveryTomorrowPresenter = presenter

    override fun showDeliveryTime(
        minimumDeliveryTime: Date,
        startTime: String,
        endTime: String,
        displayTimeZone: String?,
    ) {
        // The earliest delivery time is shown in 24-hour form in displayTimeZone, which may be
        // null.
        binding.title.text = getString(
            R.string.fragment_cart_delivery_tomorrow_time,
            DateFormatter.format(
                DateFormatter.DateFormat.TIME_24H,
                minimumDeliveryTime,
                displayTimeZone,
            ),
        )
        // startTime and endTime go into the string exactly as received, with no formatting.
        binding.subtitle.text = getString(
            R.string.fragment_cart_confirmation_delivery_department_time,
            startTime,
            endTime,
        )
    }

    companion object

}
