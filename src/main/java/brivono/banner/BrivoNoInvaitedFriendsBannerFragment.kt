/*
 * Shows a year-review banner with the number of invited friends. newInstance stores the count in
 * the arguments, and the fragment reads it lazily. When the view is created, the plain number and
 * a plural word are shown in separate views. Once the view is ready, inset margins keep the logo
 * and the card clear of the system bars.
 */
package brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import app.ui.binding.InvitedFriendsBinding as BrivoNoInvaitedFriendsBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType

class BrivoNoInvaitedFriendsBannerFragment : FlowChildFragment() {

    private val bannerType: StoryType = StoryType.INVAITED_FRIENDS

    /**
     * A missing key gives getInt's default of 0, so the banner then shows zero friends.
     */
    private val invitedFriends: Int by lazy { requireArguments().getInt(ARG_INVAITED_FRIENDS) }
    private val binding by viewBinding(BrivoNoInvaitedFriendsBannerBinding::bind)

    override fun getLayoutResId(): Int = R.layout.year_review_invaited_friends_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        invitedFriendsText.text = invitedFriends.toString()
        // The quantity only selects the plural form. With no format args the string holds no
        // number, which is why the count is set in its own view above.
        pluralFriendsText.text = resources.getQuantityString(R.plurals.text_plural_friends, invitedFriends)
    }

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

    companion object {

        private const val ARG_INVAITED_FRIENDS = "BrivoNoInvaitedFriendsBannerFragment.ARG_INVAITED_FRIENDS"

        fun newInstance(invitedFriends: Int) = BrivoNoInvaitedFriendsBannerFragment().apply {
            arguments = bundleOf(ARG_INVAITED_FRIENDS to invitedFriends)
        }
    }
}
