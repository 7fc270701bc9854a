/*
 * Shows the reward preview banner as one step of a flow, with no arguments or data. Its only logic
 * is in onViewReady, which turns system bar insets into margins so the logo and the card stay
 * clear of the bars.
 */
package brivono.banner

import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import app.ui.binding.CongratCardBinding as BrivoNoRewardPreviewBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView

internal class RewardPreviewBannerFragment : FlowChildFragment() {

    private val flowStep: UserBrivoNoView.StoryType = UserBrivoNoView.StoryType.REWARD_PREVIEW

    private val binding by viewBinding(BrivoNoRewardPreviewBannerBinding::bind)

    override fun getLayoutResId(): Int? = R.layout.year_review_reward_preview_banner

    /**
     * The logo takes the status bar height as extra margin, and the card takes the navigation bar
     * height as extra margin.
     */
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
}
