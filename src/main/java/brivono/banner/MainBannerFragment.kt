/*
 * Shows the main banner of the flow. Tapping bannerBtn passes StoryType.MAIN to
 * onStoryTypeSelected inside withParentFlow. Once the view is ready, the logo and the button are
 * moved clear of the system bars by adding margins equal to the status-bar and navigation-bar
 * insets.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import app.ui.binding.BannerBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView

class MainBannerFragment : FlowChildFragment() {

    private val binding: BannerBinding by viewBinding(BannerBinding::bind)

    val flowType: UserBrivoNoView.StoryType = UserBrivoNoView.StoryType.MAIN

    override val layoutId: Int?
        get() = R.layout.banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bannerBtn.setOnClickListener {
            withParentFlow { onStoryTypeSelected(flowType) }
        }
    }

    /**
     * Insets are applied here rather than in onViewCreated, so the margin setup runs only after
     * the base class reports the view ready; the logo takes the top (status bar) inset and the
     * button the bottom (navigation bar) one.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.bannerBtn.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }
}
