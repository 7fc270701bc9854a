/*
 * Shows a bottom sheet that offers the cart's nearest pickup point instead of courier delivery.
 * The presenter loads the data and calls showDelivery, which fills the sheet in two passes:
 * bindDeliveryState sets the headline, subtitle and button texts by whether both a courier time
 * and a pickup option exist, and bindSelfDeliveryItem fills or hides the pickup row. The change
 * button logs an analytics event and asks the presenter to switch to pickup, and the presenter
 * answers with close or showStopList.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import analytics.Analytics
import analytics.UserAction
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.checkout.DeliveryClosestSelf
import app.ui.binding.SelfDeliveryBinding as DialogDeliveryClosestSelfBinding
import app.media.DateFormatter
import app.di.CartConfirmationComponent
import app.model2.Department
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ui.stoplist.StopListNewDialog
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.snackbar.ViewUtils
import views.DeliveryClosestSelfView
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DeliveryClosestSelfDialog : BaseBottomSheet(), DeliveryClosestSelfView {

  override fun getLayoutResId(): Int
    = R.layout.dialog_delivery_closest_self

  @InjectPresenter
  lateinit var presenter: DeliveryClosestSelfPresenter

  private val binding: DialogDeliveryClosestSelfBinding by viewBinding(DialogDeliveryClosestSelfBinding::bind)

  override fun onCreate(savedInstanceState: android.os.Bundle?) {
    // Injection runs before super.onCreate so that what it sets is in place before the base class
    // creates or restores the presenter; providePresenter reads the lateinit presenter field,
    // which throws if it is still unset.
    requireComponent(CartConfirmationComponent::class.java)
      .inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupClickListeners()
  }

  private fun setupClickListeners() {
    // Cancel only dismisses the sheet and makes no presenter call; its label comes from
    // bindDeliveryState.
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.changeDeliveryButton.setOnClickListener {
      // The event is tracked before the request, so it is logged even if the switch later fails.
      Analytics.track(utility, UserAction.CONFIRM_ADDRESS)
      presenter.selectSelfDelivery()
    }
  }

  @ProvidePresenter
  fun providePresenter(): DeliveryClosestSelfPresenter = presenter

  override fun showDelivery(
    self: DeliveryClosestSelf?,
    deliveryTime: java.util.Date?,
    deliveryAddress: String?,
    department: List<Department>,
    displayTimeZone: String?,
  ) {
    bindDeliveryState(self, deliveryTime, department, displayTimeZone)
    bindSelfDeliveryItem(self, displayTimeZone)
  }

  private fun bindDeliveryState(
    closestSelfDelivery: DeliveryClosestSelf?,
    deliveryTime: java.util.Date?,
    departments: List<Department>,
    displayTimeZone: String?,
  ) {
    // Both values are needed because the headline shows the gap between the cart's delivery time
    // and the pickup option's time.
    if (deliveryTime != null && closestSelfDelivery != null) {
      binding.selfDeliveryTime.text = buildTimeText(deliveryTime, closestSelfDelivery.deliveryTime)
      binding.selfDeliveryAddress.text = getString(R.string.self_delivery_change_point_desc)
      binding.cancelButton.text =
        String.format(
          getString(R.string.self_delivery_cancel_to_courier),
          DateFormatter.format(DateFormatter.DateFormat.TIME_24H, deliveryTime, displayTimeZone),
        )
      binding.changeDeliveryButton.text = getString(R.string.self_delivery_change_point)
      // Returning here keeps the fallback texts below from overwriting these; changeDeliveryButton
      // is set only on this branch, so otherwise it keeps its layout text.
      return
    }
    binding.selfDeliveryTime.text = getString(R.string.self_delivery_no_delivery)
    // Only the first department's selfDiscount is shown; with no departments the subtitle becomes
    // an empty string.
    binding.selfDeliveryAddress.text =
      departments.firstOrNull()?.let {
        String.format(getString(R.string.self_delivery_discount_min), it.selfDiscount)
      }.orEmpty()
    binding.cancelButton.text = getString(R.string.self_delivery_choose_delivery)
  }

  private fun bindSelfDeliveryItem(closestSelfDelivery: DeliveryClosestSelf?, displayTimeZone: String?) {
    if (closestSelfDelivery != null) {
      binding.selfDeliveryTitle.text = closestSelfDelivery.address
      binding.selfDeliveryTitleTime.text =
        DateFormatter.format(
          DateFormatter.DateFormat.TIME_24H,
          closestSelfDelivery.deliveryTime,
          displayTimeZone,
        )
    } else {
      // Without a pickup option the whole row is hidden and its title and time fields are left
      // untouched.
      ViewUtils.hide(binding.selfDeliveryItem)
    }
  }

  private fun buildTimeText(
    deliveryTime: java.util.Date,
    selfDeliveryTime: java.util.Date,
  ): android.text.SpannedString {
    val spannable = android.text.SpannableStringBuilder()
    spannable.append(getString(R.string.self_delivery_closest_delivery))
    spannable.append(" ")
    val time = formatTimeDifference(deliveryTime, selfDeliveryTime)
    val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    val colorSpan = android.text.style.ForegroundColorSpan(color)
    // start is taken after the label and the space, so the colour span covers only the appended
    // time difference.
    val start = spannable.length
    spannable.append(time)
    spannable.setSpan(colorSpan, start, spannable.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return android.text.SpannedString(spannable)
  }

  /**
   * Splits deliveryTime minus selfDeliveryTime into whole hours and leftover minutes, each
   * rendered through a plural resource. Example: 90 minutes gives hours 1 and min abs(60 - 90) =
   * 30, so both parts appear; 45 minutes gives hours 0 and min 45, so only the minute part
   * appears, led by its space.
   */
  private fun formatTimeDifference(deliveryTime: java.util.Date, selfDeliveryTime: java.util.Date): String {
    val result = StringBuilder()
    val hours =
      TimeUnit.HOURS.convert(deliveryTime.time - selfDeliveryTime.time, TimeUnit.MILLISECONDS)
    // Minutes left over after the whole hours
    val min = abs(hours * 60 - TimeUnit.MINUTES.convert(deliveryTime.time - selfDeliveryTime.time, TimeUnit.MILLISECONDS))
    if (hours > 0) {
      result.append(resources.getQuantityString(R.plurals.hour_, hours.toInt(), hours))
    }
    // A whole number of hours, such as exactly 120 minutes, gives min 0 and no minute part.
    if (0L < min) {
      result.append(" ")
      result.append(resources.getQuantityString(R.plurals.minute_, min.toInt(), min))
    }
    return result.toString()
  }

  override fun close() {
    dismiss()
  }

  override fun showStopList(stopList: List<StopListNewDialog.StopListItem>, isCartEmpty: Boolean) {
    // The second argument is the inverse of isCartEmpty, so it is true when the cart still has
    // items.
    StopListNewDialog.newInstance(stopList, !isCartEmpty)
      .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
  }

  companion object Factory {
    fun create(): DeliveryClosestSelfDialog {
      val fragment = DeliveryClosestSelfDialog()
      return fragment
    }
  }

  class TypefaceSpan(private val typeface: Typeface) : android.text.style.MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: android.text.TextPaint) {
      textPaint.typeface = typeface
    }

    override fun updateDrawState(textPaint: android.text.TextPaint) {
      textPaint.typeface = typeface
    }
  }
}
