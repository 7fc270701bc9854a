/*
 * Drives a phone login screen. The presenter loads login types into a grid adapter, and tapping
 * one passes that model back to the presenter. The presenter checks the phone digits this screen
 * forwards on each text change, then calls showCodeSent to open the SMS screen. Back and skip
 * controls depend on the creation arguments, and skip reports a fragment result instead of
 * navigating. Window insets from the keyboard drive the padding, whether the confirmation text
 * fits, and a one-time logo animation; the keyboard and animation flags survive recreation through
 * the saved instance state.
 */
package ru.obterel.android.feature.login

import analytics.UserAction
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import brivono.LoginType
import app.ui.binding.LoginBinding as FragmentAuthCartBinding
import app.ui.base.viewBinding
import app.di.LoginComponent
import extensions.hide
import extensions.invisible
import extensions.show
import javax.inject.Inject
import kotlin.math.max
import feature.login.LoginTypeAdapter
import feature.login.LoginTypeModel
import feature.login.LoginTypeView
import ru.tinkoff.decoro.MaskImpl
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import app.screen.tracking.TrackedActivity
import utils.KeyboardUtils
import app.media.ImageLoader as Validators
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class LoginFromCartFragment : TrackedActivity(), LoginTypeView {
    companion object {
        private const val WITH_ANIMATION = "ru.dlvry.sushimamaextra.WITH_ANIMATION"
        /**
         * Builds the screen with its three flags in the arguments; every later read goes through
         * these same keys, so renaming a key here means renaming it in each getBoolean below.
         */
        fun newInstance(fromShowNavBar: Boolean, fromCanSkip: Boolean, withAnimation: Boolean): LoginFromCartFragment {
            val args = Bundle().apply {
                putBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_SHOW_NAV_BAR", fromShowNavBar)
                putBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_CAN_SKIP", fromCanSkip)
                putBoolean(WITH_ANIMATION, withAnimation)
            }
            return LoginFromCartFragment().apply {
                arguments = args
            }
        }
    }

    @Inject lateinit var appCache: AppCache
    @Inject lateinit var legacyRouter: Router
    @Inject lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: LoginFromCartPresenter

    private val binding: FragmentAuthCartBinding by viewBinding(FragmentAuthCartBinding::bind)

    /**
     * Defaults to false when the key is absent from the arguments.
     */
    private val withAnimation by lazy {
        requireArguments().getBoolean(WITH_ANIMATION, false)
    }

    /**
     * Each click is reported and then handed to the presenter, which either opens the SMS screen
     * or shows an error, depending on the phone entered.
     */
    private val loginTypesAdapter by lazy {
        LoginTypeAdapter { loginTypeModel ->
            utility.reportButtonClick(UserAction.SELECT_LOGIN_TYPE)
            presenter.onLoginTypeSelected(loginTypeModel)
        }
    }

    /**
     * Set in setupPhoneInput; the text listener dereferences it with !!, so that setup has to run
     * before any text change.
     */
    private var phoneMask: MaskFormatWatcher? = null
    /**
     * True once the keyboard has appeared at least once; after that showLoginTypes stops clearing
     * the phone field and hiding the keyboard.
     */
    private var keyboardShown = false
    /**
     * Limits the logo animation to one run per screen, including across recreation, since it is
     * saved and restored with the instance state.
     */
    private var animationShown = false

    override fun getLayoutResId(): Int = R.layout.login

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            keyboardShown = getBoolean("saveArgs.WAS_SHOWED_KEYBOARD", false)
            animationShown = getBoolean("saveArgs.BUNDLE_WAS_SHOWED_ANIMATION", false)
        }
        val showNavBarEnabled = arguments?.getBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_SHOW_NAV_BAR") ?: false
        setProgressEnabled(showNavBarEnabled)
        // Injection happens before super.onCreate because providePresenter hands back this
        // injected field, so it must already be set when the presenter is requested.
        requireComponent(LoginComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("saveArgs.WAS_SHOWED_KEYBOARD", keyboardShown)
        outState.putBoolean("saveArgs.BUNDLE_WAS_SHOWED_ANIMATION", animationShown)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animated header is prepared only when animation was requested and has not yet run,
        // so a recreated screen shows the static logo.
        prepareHeader(!animationShown && withAnimation)

        setupLoginTypes()
        setupNavigationAndSkip()
        setupPhoneInput()
        setupPrivacyText()
        binding.connectionError.refresh.setOnClickListener { retry() }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Insets handling starts only once the view is ready.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scroll, ::applyInsets)
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The keyboard counts as shown whenever the IME inset has any height.
        val keyboardShown = windowInsets.bottom > 0
        // Bottom padding uses whichever is taller, keyboard or navigation bar: a keyboard of 800
        // px over a 48 px bar gives 800.
        val insetsBottom = max(windowInsets.bottom, systemInsets.bottom)

        with(binding.scroll) {
            updatePaddingRelative(
                    bottom = insetsBottom,
                    top = systemInsets.top
            )
        }
        with(binding.sendConfirmationTextView) {
            // With the keyboard up, the confirmation text stays visible only if the leftover space
            // is positive. For example, a 2000 px scroll minus 60 top, 800 keyboard, 48 bar and
            // 900 for the phone field and variants leaves 192, so it shows; a negative result
            // hides it. Without the keyboard it always shows.
            isVisible = if (keyboardShown) {
                val smsElementsHeight = binding.loginPhoneTil.height+binding.groupLoginVariants.height
                (binding.scroll.height - systemInsets.top - windowInsets.bottom - systemInsets.bottom - smsElementsHeight) > 0
            } else true
        }
        // Brings the phone field to the top of the scroll on every inset change.
        binding.scroll.scrollTo(0, binding.loginPhoneTil.top)
        if (keyboardShown) {
            // The first keyboard appearance starts the logo animation, and the flag stops it
            // repeating on later inset changes.
            if (withAnimation && !animationShown) {
                startLogoAnimation()
                animationShown = true
            }
            if (!this.keyboardShown) {
                this.keyboardShown = true
            }
        }

        return insets
    }

    private fun setupNavigationAndSkip() {
        // Without arguments, both the back and skip buttons stay hidden.
        arguments?.apply {
            if (getBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_SHOW_NAV_BAR")) {
                binding.ivBack.show()
                binding.ivBack.setOnClickListener { router.exit() }
            } else {
                binding.ivBack.hide()
            }

            if (getBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_CAN_SKIP")) {
                binding.skipButton.show()
                binding.skipButton.setOnClickListener {
                    utility.reportButtonClick(UserAction.SKIP_LOGIN)
                    // Skipping does not navigate from here; it only publishes a result under this
                    // request key with the skipped flag set.
                    setFragmentResult("ru.dlvry.sushimama.SmsFragment.REQUEST_KEY", bundleOf(
                        "ru.dlvry.sushimama.SmsFragment.RESULT_IS_SKIPPED" to true,
                    ))
                }
            } else {
                binding.skipButton.hide()
            }
        } ?: run {
            binding.ivBack.hide()
            binding.skipButton.hide()
        }
    }

    private fun setupPhoneInput() {
        val emptyMask = MaskImpl.createTerminated(Validators.createPhoneMaskSlots())
        // The mask stops accepting characters once all slots are filled.
        emptyMask.isForbidInputWhenFilled = true
        phoneMask = MaskFormatWatcher(emptyMask)
        binding.loginPhoneTil.setMask(phoneMask!!)
        // The listener ignores the typed text and rebuilds the value from the mask, keeping only
        // digits and dropping the first one. Digits 79123456789 become 9123456789, ten characters,
        // which is the minimum the presenter accepts.
        binding.loginPhoneTil.setOnTextChanged { s ->
            val sb = phoneMask!!.mask.toUnformattedString().replace("[^0-9]".toRegex(), "")
            presenter.setPhone(sb.drop(1))
        }
    }

    private fun setupLoginTypes() {
        val lm = binding.rvLoginTypes.layoutManager as GridLayoutManager
        // An odd item count makes the last item take two spans. With three items, position 2 spans
        // 2 while positions 0 and 1 span 1; with four items, every item spans 1.
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (loginTypesAdapter.itemCount % 2 > 0 && position == loginTypesAdapter.itemCount - 1)
                    2 else 1
            }
        }
        binding.rvLoginTypes.adapter = loginTypesAdapter
    }

    private fun clearPhoneAndHideKeyboard() {
        binding.loginPhoneTil.clearText()
        KeyboardUtils.hide(requireActivity())
    }

    private fun setupPrivacyText() {
        val textView = binding.regPersonalCheckText
        // Builds the privacy sentence as the first string, a space, then the second string, which
        // is coloured by a span running from its start offset to the end.
        val privacy = SpannableStringBuilder()
                .append(getString(R.string.reg_string2))
                .append(" ")
        val privacyColor = ContextCompat.getColor(requireContext(), R.color.c_eef1f5_red)
        val foregroundColorSpan = ForegroundColorSpan(privacyColor)
        val start = privacy.length
        privacy.append(getString(R.string.reg_string3))
        privacy.setSpan(foregroundColorSpan, start, privacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.setText(SpannedString(privacy), TextView.BufferType.SPANNABLE)
        // The whole text view, not only the coloured part, opens the privacy policy.
        textView.setOnClickListener {
            router.navigateTo(ScreenRouter.instance.openPrivacyPolicy())
        }
    }

    /**
     * Either shows the static header logo or swaps in the animated logo and shimmer;
     * startLogoAnimation calls it with false when the animator ends.
     */
    private fun prepareHeader(prepareForAnimation: Boolean) {
        binding.apply {
            setPhoneHint()
            if(prepareForAnimation) {
                headerLogo.invisible()
                animationLogo.show()
                animationShimmer.show()
            } else {
                headerLogo.show()
                animationLogo.hide()
                animationShimmer.hide()
            }
        }
    }

    /**
     * Colours only the first two characters of the phone hint and leaves the rest unstyled.
     */
    private fun setPhoneHint() {
        val phoneHint = getString(R.string.phone_hint)
        val phoneTextLayout = binding.loginPhoneTil
        val sb = SpannableStringBuilder()
                .append(
                        SpannableString(phoneHint.take(2)).apply {
                            setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c_333333_eef1f5)),
                                    0,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                )
                .append(phoneHint.drop(2))
        phoneTextLayout.hint = SpannedString(sb)
    }

    private fun startLogoAnimation() {
        // The logo travels from a quarter of its height past the image group's y to mid-screen.
        // With a 400 px logo and a group y of 100, origY is 200; on a 2000 px screen, targetY is
        // 800.
        val origY = binding.animationLogo.height / 4 + binding.groupImage.y
        val targetY = resources.displayMetrics.heightPixels / 2 - origY
        val va = ValueAnimator.ofFloat(0f, 1f)
        val duration = 500

        va.duration = duration.toLong()
        // Over 500 ms the logo moves up by targetY and shrinks to half size, the login variants
        // slide up from one full height of offset into place, and the shimmer fades out.
        va.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            //new logo
            binding.animationLogo.apply {
                translationY = -(progress) * targetY
                scaleX = 1f - progress / 2
                scaleY = 1f - progress / 2
            }
            //form
            binding.groupLoginVariants.apply {
                translationY = (1 - progress) * height
            }
            //shimmer
            binding.animationShimmer.apply {
                alpha = 1f - progress
            }
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Restores the static header and hides the animated views once the animator ends.
            override fun onAnimationEnd(animation: Animator) {
                prepareHeader(false)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        va.start()
    }

    /**
     * Passes the login type as its ordinal, together with the nav-bar flag from the arguments.
     */
    override fun showCodeSent(phone: String, type: LoginType) {
        router.navigateTo(ScreenRouter.instance.openSms(phone,
                requireArguments().getBoolean("ru.dlvry.sushimama.extra.EXTRA_FROM_SHOW_NAV_BAR"), type.ordinal))
    }

    /**
     * Toggles the connection error panel with its refresh button; the presenter passes true when
     * loading fails and false when it succeeds.
     */
    override fun setLoading(isVisible: Boolean) {
        binding.connectionError.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The phone field is cleared and the keyboard hidden only while the keyboard has never
     * appeared, so a reload after typing keeps the number.
     */
    override fun showLoginTypes(loginTypes: List<LoginTypeModel>) {
        loginTypesAdapter.submitList(loginTypes)
        if (!keyboardShown) {
            clearPhoneAndHideKeyboard()
        }
    }

    /**
     * The loading overlay is not shown while the shimmer is visible, which is the case while the
     * animated header is prepared or running.
     */
    override fun setActive(isActive: Boolean) {
        if(isActive) {
            if(binding.animationShimmer.visibility != View.VISIBLE) {
                binding.loadingView.root.show()
            }
        } else {
            binding.loadingView.root.hide()
        }

    }

    /**
     * Shows a generic error message; the presenter calls this when a login type is picked before
     * the phone has ten characters.
     */
    override fun closeScreen() {
        showMessage(R.string.error)
    }

    @ProvidePresenter
    fun providePresenter(): LoginFromCartPresenter = presenter

    /**
     * Wired to the connection error's refresh button; reloads the login types through the
     * presenter.
     */
    fun retry() {
        presenter.loadLoginTypes()
    }
}
