/*
 * Shows one flow step that tells the user their usual delivery day and whether it falls before or
 * after 18:00. A UsuallyDeliveryTime value goes into the arguments through newInstance. It is read
 * back lazily as a nullable Serializable. onViewCreated uses it to build a two-line caption and to
 * pick one of two images. When the value can't be read, the layout is left as it is. onViewReady
 * makes room for the logo below the status bar and for the card above the navigation bar.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import ru.obterel.android.R
import app.ui.binding.DeliveryCardBinding as BrivoNoUsuallyDeliveryTimeBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import brivono.UserBrivoNo.UsualOrderTime

internal class UsuallyDeliveryTimeBannerFragment : FlowChildFragment() {
    /**
     * The value must be Serializable so that bundleOf can store it. dayOfWeek sets the first
     * caption line, and isEvening sets both the second line and the image.
     */
    data class UsuallyDeliveryTime(val dayOfWeek: UsualOrderTime.DayOfWeek, val isEvening: Boolean) : Serializable

    companion object {
        private const val ARG_USUALLY_DELIVERY_TIME =
            "BrivoNoUsuallyDeliveryTimeBannerFragment.ARG_USUALLY_DELIVERY_TIME"

        fun newInstance(time: UsuallyDeliveryTime): UsuallyDeliveryTimeBannerFragment {
            return UsuallyDeliveryTimeBannerFragment().apply {
                arguments = bundleOf(ARG_USUALLY_DELIVERY_TIME to time)
            }
        }
    }

    private val flowStep: UserBrivoNoView.StoryType = UserBrivoNoView.StoryType.USUALLY_TIME_DELIVERY

    private val binding by viewBinding(BrivoNoUsuallyDeliveryTimeBannerBinding::bind)

    /**
     * BundleCompat returns null when the key is missing or holds a different type, so this
     * property is nullable and must be read through let.
     */
    private val usuallyDeliveryTime by lazy {
        BundleCompat.getSerializable(
            requireArguments(),
            ARG_USUALLY_DELIVERY_TIME,
            UsuallyDeliveryTime::class.java
        )
    }

    override fun getLayoutResId(): Int? = R.layout.year_review_usually_delivery_time_banner

    override fun onViewReady() {
        super.onViewReady()
        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
        binding.cardView.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            usuallyDeliveryTime?.let {
                // The caption is the weekday phrase, a comma, a line break, and then the before or
                // after 18:00 phrase. For example, FRIDAY with isEvening true gives "по
                // пятницам,\nпосле 18:00". The when is used as an expression with no else branch,
                // so adding a new DayOfWeek constant stops compilation until it is handled here.
                deliveryTimeText.text = "${
                    when (it.dayOfWeek) {
                        UsualOrderTime.DayOfWeek.MONDAY -> "по понедельникам"
                        UsualOrderTime.DayOfWeek.TUESDAY -> "по вторникам"
                        UsualOrderTime.DayOfWeek.WEDNESDAY -> "по средам"
                        UsualOrderTime.DayOfWeek.THURSDAY -> "по четвергам"
                        UsualOrderTime.DayOfWeek.FRIDAY -> "по пятницам"
                        UsualOrderTime.DayOfWeek.SATURDAY -> "по субботам"
                        UsualOrderTime.DayOfWeek.SUNDAY -> "по воскресеньям"
                    }
                },\n${
                    if (it.isEvening) {
                        "после 18:00"
                    } else {
                        "до 18:00"
                    }
                }"
                // The same isEvening flag picks the image, so the picture always matches the time
                // shown in the caption. True gives the evening image and false gives the morning
                // one.
                image.setImageResource(
                    if (it.isEvening) {
                        R.drawable.yearly_review_delivery_evening_chest
                    } else {
                        R.drawable.yearly_review_delivery_morning_chest
                    }
                )
            }
        }
    }
}
