/*
 * Shows one referral program from the fragment's arguments (title, description and promo code) and
 * lets the user share its message through the system chooser. onCreate builds a Dagger component
 * before calling super, which injects the router and navigator holder that the base-class
 * overrides return. The component is also kept so the fragment can act as
 * Provider<DialogComponent>. The share button accepts taps only between onResume and onPause.
 */
package referral.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import javax.inject.Provider
import app.ui.binding.GiftCardBinding as FragmentReferralSystemBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import javax.inject.Inject
import app.model2.User
import app.core.FragmentModule
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R

class ReferralSystemFragment : BaseFragment(), Provider<DialogComponent> {

    companion object Factory {

        /**
         * This key is shared by newInstance and bindReferralSystem.
         */
        private const val ARG_REFERRAL_SYSTEM = "args.referral.system"

        /**
         * Passing the object through arguments lets it survive fragment recreation, so
         * bindReferralSystem reads the same value back.
         */
        fun newInstance(referralSystem: User.ReferralSystem): ReferralSystemFragment {
            val args = bundleOf(ARG_REFERRAL_SYSTEM to referralSystem)
            val fragment = ReferralSystemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentReferralSystemBinding::bind)
    private var component: DialogComponent? = null

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    /**
     * This throws a NullPointerException if called before injectDependencies has run in onCreate.
     */
    override fun get(): DialogComponent = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting first means router and holder are set before any base-class onCreate code
        // runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }


    override fun onPause() {
        super.onPause()
        // Share taps are ignored while the fragment is not resumed, and onResume restores them.
        binding.share.isClickable = false
    }

    override fun onResume() {
        super.onResume()
        binding.share.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReferralSystem()
    }

    override val containerId: Int get() = R.id.giftContainer

    override val navigatorHolder: NavigatorHolder get() = holder

    override val layoutRes: Int get() = R.layout.gift_card

    override val parentRouter: Router get() = router


    override fun onViewReady() {
        super.onViewReady()
        // The parent layout gets bottom padding for the navigation bars, and the toolbar gets top
        // padding for the status bar.
        binding.parentLayout.applyInsetter { type(navigationBars = true) { padding() } }
        binding.toolbarTitle.applyInsetter { type(statusBars = true) { padding() } }
    }

    private fun bindReferralSystem(): Unit = with(binding) {
        // If the argument is missing or of another type, the method returns early, leaving the
        // views unfilled and without click listeners.
        val referralSystem = arguments?.getSerializable(ARG_REFERRAL_SYSTEM) as? User.ReferralSystem
            ?: return

        toolbarTitle.setTitleText(referralSystem.title)
        description.text = referralSystem.description
        cardBonus.text = referralSystem.promocode

        // The listener captures this referralSystem, so the share uses the arguments as read at
        // bind time.
        share.setOnClickListener { onShareClicked(referralSystem, it) }
        toolbarTitle.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        // parentRouter resolves to the injected router.
        parentRouter.exit()
    }

    private fun onShareClicked(referralSystem: User.ReferralSystem, view: View) {
        shareText(referralSystem.shareMessage)
    }

    private fun injectDependencies() {
        // activityRouter and activityComponent come from the base class. The single built
        // component is both stored for get() and used for injection.
        val factory = DaggerFlowComponent.builder()
            .router(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        component = factory
        factory.inject(this)
    }

    private fun shareText(shareMessage: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the share target as a separate
        // document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(intent, getString(R.string.enter_sharing_title)))
    }
}
