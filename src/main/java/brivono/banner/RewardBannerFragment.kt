/*
 * Shows a banner with a promo code taken from a Serializable Reward in the fragment arguments.
 * onViewCreated builds the heading from the reward type, shows the code, and wires bannerBtn. A
 * tap passes StoryType.REWARD to onStoryTypeSelected inside withParentFlow, then changes the
 * button's text and start icon. Only the button gets a navigation-bar inset margin when the view
 * is ready.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import app.ui.binding.PromocodeBannerBinding
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import brivono.UserBrivoNo.Reward.RewardType

class RewardBannerFragment : FlowChildFragment() {

    val flowType: UserBrivoNoView.StoryType = UserBrivoNoView.StoryType.REWARD
    private val binding: PromocodeBannerBinding by viewBinding(PromocodeBannerBinding::bind)
    /**
     * Read once from the arguments on first access. It is null when nothing was stored under
     * ARG_REWARD, and then the heading and code views keep their layout text.
     */
    private val reward: Reward? by lazy {
        BundleCompat.getSerializable(requireArguments(), ARG_REWARD, Reward::class.java)
    }

    override val layoutId: Int?
        get() = R.layout.promocode_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: PromocodeBannerBinding = binding
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each tap reports the story type again and sets the same text and icon again, so
            // repeated taps leave the button looking the same as after the first one.
            bannerBtn.setOnClickListener {
                withParentFlow { onStoryTypeSelected(flowType) }
                bannerBtn.text = "\u041f\u0440\u043e\u043c\u043e\u043a\u043e\u0434 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d"
                bannerBtn.setStartIconDrawable(R.drawable.ic_year_review_copy_button_promocode_copied)
            }
            reward?.let { reward ->
                val typeTextBuilder = StringBuilder("\u0412\u0430\u0448 \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434")
                // Each known type appends a second line to the fixed heading, e.g. DISCOUNT gives
                // the heading, a newline, and the discount text; UNDEFINED leaves the heading on
                // one line.
                when (reward.type) {
                    RewardType.DISCOUNT ->
                        typeTextBuilder.append("\n\u043d\u0430 \u0441\u043a\u0438\u0434\u043a\u0443")
                    RewardType.BONUS ->
                        typeTextBuilder.append("\n\u043d\u0430 \u0431\u043e\u043d\u0443\u0441\u044b")
                    RewardType.GIFT ->
                        typeTextBuilder.append("\n\u043d\u0430 \u043f\u043e\u0434\u0430\u0440\u043e\u043a")
                    // A reward of no known kind keeps the plain heading
                    RewardType.UNDEFINED -> Unit
                }
                tvPromocodeType.text = typeTextBuilder.toString()
                tvPromocode.text = reward.promocode
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.bannerBtn.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    data class Reward(
        val type: RewardType,
        val promocode: String
    ) : Serializable

    companion object {

        private const val ARG_REWARD = "BrivoNoRewardBannerFragment.ARG_REWARD"

        fun newInstance(
            reward: Reward
        ) = RewardBannerFragment().apply {
            // The reward is stored as a Serializable, which matches the getSerializable call in
            // the lazy reward reader.
            arguments = bundleOf(ARG_REWARD to reward)
        }
    }
}
